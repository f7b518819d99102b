/*
 * Main plugin class: on enable it prints a banner, registers a Cores listener and routes the core
 * command to Commands, passing this instance to both so they can reach its public fields, which
 * hold team lists, team-chat lists, counters and the beacon and wool items. On disable it can turn
 * off autosave on every loaded world.
 */
package mh.thecore;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class coremain extends JavaPlugin {
	FileConfiguration config = getConfig();
	public ArrayList<String> arenaManager = new ArrayList<String>();
	public boolean resetMap = false;

	@Override
	public void onDisable() {
		// Keep the worlds from being saved so the map resets
		if (resetMap) {
			// Only worlds still loaded at shutdown are covered.
			for (World world : Bukkit.getWorlds()) {
				world.setAutoSave(false);
			}
		}
	}

	@Override
	public void onEnable() {
		System.out.println("=====Acme-Crew=======");
		System.out.println("======The-Core=======");
		System.out.println("==Made by Acme-Crew==");
		Bukkit.getPluginManager().registerEvents(new Cores(this), this);
		new Commands(this);
		// getCommand returns null unless core is declared in plugin.yml.
		this.getCommand("core").setExecutor(new Commands(this));
	}

	public String prefix = "§7* §6MH-Core §7* ";

	public ArrayList<Player> teamChatRot = new ArrayList<Player>();
	public ArrayList<Player> teamChatBlau = new ArrayList<Player>();

	public ArrayList<String> minigameList = new ArrayList<String>();

	public int admin = 1;
	
	public int teamauswahl;
	public ArrayList<String> blauTeam = new ArrayList<String>();
	public ArrayList<String> rotTeam = new ArrayList<String>();
	
	//Start
		public int rotTeamAnzahl = 0;
		public int blauTeamAnzahl = 0;
		
		public static int count = 20;
		public static int scheduler = 0;
	
	//Items
		public ItemStack beacon = new ItemStack(Material.BEACON);
		/**
		 * The dye's legacy data value is passed as the damage value, which picks the wool colour.
		 */
		public ItemStack blau = new ItemStack(Material.WOOL, 1, DyeColor.BLUE.getData());
		public ItemStack rot = new ItemStack(Material.WOOL, 1, DyeColor.RED.getData());
		
	public String finish = "finish";
		
	//zahl
	public int zahl = 0;

}
