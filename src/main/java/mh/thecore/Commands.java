package mh.thecore;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * The /core command sets up a game: team join, the Rot, Blau and leave spawns, arming core
 * placement, and the start countdown. Returning false shows the usage from plugin.yml.
 */
public class Commands implements CommandExecutor {

	private coremain plugin;

	public Commands(coremain plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.prefix + "§cNur Spieler koennen diesen Befehl benutzen!");
			return true;
		}
		Player p = (Player) sender;
		
		if (args.length == 1 && args[0].equalsIgnoreCase("start")) {
			start();
			return true;
		}
		if (args.length != 2) {
			return false;
		}
		String team = args[1].toLowerCase();
		
		if (args[0].equalsIgnoreCase("join") && team.equals("rot")) {
			join(p, plugin.rotTeam, plugin.teamChatRot, plugin.blauTeam, plugin.teamChatBlau);
			p.sendMessage(plugin.prefix + "§6Du bist dem §4Team Rot §6beigetreten.");
		}
		else if (args[0].equalsIgnoreCase("join") && team.equals("blau")) {
			join(p, plugin.blauTeam, plugin.teamChatBlau, plugin.rotTeam, plugin.teamChatRot);
			p.sendMessage(plugin.prefix + "§6Du bist dem §bTeam Blau §6beigetreten.");
		}
		else if (args[0].equalsIgnoreCase("setspawn") && (team.equals("rot") || team.equals("blau") || team.equals("leave"))) {
			String key = team.equals("rot") ? "Rot" : team.equals("blau") ? "Blau" : "LeaveSpawn";
			Location loc = p.getLocation();
			FileConfiguration config = plugin.getConfig();
			config.set(key + ".World", loc.getWorld().getName());
			config.set(key + ".PosX", loc.getX());
			config.set(key + ".PosY", loc.getY());
			config.set(key + ".PosZ", loc.getZ());
			config.set(key + ".PosYaw", loc.getYaw());
			config.set(key + ".PosPitch", loc.getPitch());
			plugin.saveConfig();
			p.sendMessage(plugin.prefix + "§9Der Spawn §6" + key + " §9wurde gesetzt.");
		}
		else if (args[0].equalsIgnoreCase("setcore") && (team.equals("rot") || team.equals("blau"))) {
			// Arms onPlace: the next beacon placed is registered as a core of this team.
			plugin.zahl = 1;
			plugin.teamauswahl = team.equals("rot") ? 1 : 2;
			p.getInventory().addItem(plugin.beacon);
			p.sendMessage(plugin.prefix + "§9Setze jetzt den §6Core §9fuer " + (team.equals("rot") ? "§4Team Rot" : "§bTeam Blau"));
		}
		else {
			return false;
		}
		return true;
	}
	
	// A player stands in one team only: leaving the other team's lists first, joining again changes nothing.
	private void join(Player p, ArrayList<String> team, ArrayList<Player> teamChat, ArrayList<String> otherTeam, ArrayList<Player> otherChat) {
		otherTeam.remove(p.getName());
		otherChat.remove(p);
		if (!team.contains(p.getName())) {
			team.add(p.getName());
			teamChat.add(p);
		}
	}
	
	// Counts down from coremain.count once a second. At 0 core breaks start to count (admin 0)
	// and the worlds are not saved at shutdown (resetMap).
	private void start() {
		coremain.scheduler = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			public void run() {
				if (coremain.count == 0) {
					Bukkit.getScheduler().cancelTask(coremain.scheduler);
					plugin.admin = 0;
					plugin.resetMap = true;
					Bukkit.broadcastMessage(plugin.prefix + "§aDas Spiel hat begonnen!");
				}
				else {
					Bukkit.broadcastMessage(plugin.prefix + "§9Das Spiel startet in §6" + coremain.count + " §9Sekunden");
					coremain.count--;
				}
			}
		}, 0, 20);
	}
}
