/*
 * Runs a two-team core-destruction match: players are stripped on join, drop nothing on death, and
 * respawn at their team's configured spawn with dyed leather armour and a fixed kit, while team
 * chat and beacon "cores" are handled here too. Shared state is split between the plugin object
 * (team name lists, team-chat player lists, prefix, admin, zahl, teamauswahl, config) and this
 * listener's own counters. Setup has to come first: with zahl at 1 and teamauswahl set, onPlace
 * records each placed beacon under Team1Core1/2 or Team2Core1/2, and onBreak later compares broken
 * beacons against those keys. When either team's lost-core count reaches 2, both teams go to
 * LeaveSpawn and a once-per-second task shuts the server down.
 */
package mh.thecore;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Cores implements Listener  {
	
	/**
	 * Shared by every shutdown task that onBreak schedules. Each run lowers it and broadcasts the
	 * new value, so with one task the messages count 9 down to 0, and the eleventh run, 200 ticks
	 * (about ten seconds) after the first, calls shutdown.
	 */
	int countdownShutdown = 10;
	
	/**
	 * Every handler reads team lists, prefix, flags and config through this reference, so the
	 * listener only works with the plugin that registered it.
	 */
	public Cores(coremain plugin) {
		this.plugin = plugin;
	}
	private coremain plugin;
	
	
	/**
	 * Clearing the drop list keeps the items out of the world; Respawn hands out a fresh kit
	 * instead.
	 */
	@EventHandler
	public void onDropDead(PlayerDeathEvent e){
		e.getDrops().clear(); //Spieler droppt keine items

	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		p.getInventory().setBoots(null); //  Spieler zieht sich aus und das Inventar wird geleert
		p.getInventory().setLeggings(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setHelmet(null);
		// Sent with sendMessage, so only the joining player sees this line, not the rest of the
		// server.
		p.sendMessage(plugin.prefix + "§2" + p.getName() + " §6hat den §5Core-Server §6betreten."); //Spieler betritt einen Server
		p.getInventory().clear();
		
		
		
		
	}
	
	/**
	 * Only damage caused directly by a player triggers the effects; the damage itself is left
	 * unchanged.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){
		
		
		if(e.getDamager() instanceof Player){//Damage Particle
			Player d = (Player) e.getDamager();
			// World.playEffect shows the effect at the victim to nearby players.
			e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.BLAZE_SHOOT, 152);
			// Player.playEffect sends the flames only to the attacker's own client, three times at
			// the same spot.
			d.playEffect(d.getLocation(), Effect.MOBSPAWNER_FLAMES,200);
			d.playEffect(d.getLocation(), Effect.MOBSPAWNER_FLAMES,200);
			d.playEffect(d.getLocation(), Effect.MOBSPAWNER_FLAMES,200);
		
			
		}
		
		
	}
	
	
	
	/**
	 * A player in neither list keeps the server's default respawn point and gets no kit here.
	 */
	@EventHandler
	public void Respawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		// Blue team members are placed at the position stored under the Blau.* keys. Red team
		// members further down use the Rot.* keys.
		if(plugin.blauTeam.contains(p.getName())) {
			FileConfiguration config = plugin.getConfig();
			
			// respawnt im blauen Team
			String world = config.getString("Blau.World"); 
			// getDouble returns 0.0 for a missing key, so an unset spawn puts the player at
			// coordinate 0 on that axis.
			double x = config.getDouble("Blau.PosX");
			double y = config.getDouble("Blau.PosY");
			double z = config.getDouble("Blau.PosZ");
			double yaw = config.getDouble("Blau.PosYaw");
			double pitch = config.getDouble("Blau.PosPitch");
			
			// The config stores the world by name and yaw and pitch as doubles; they are cast to
			// float because Location keeps its angles as floats.
			Location blauSpawn = new Location(Bukkit.getWorld(world),x,y,z);
			blauSpawn.setYaw((float) yaw);
			blauSpawn.setPitch((float) pitch);
			
			e.setRespawnLocation(blauSpawn);
			
			p.sendMessage(plugin.prefix + "§9Du wurdest wiederbelebt");
			
			
			
			
			
			
			// Leather armour meta can be cast to LeatherArmorMeta to dye it; the dyed stack is
			// then copied into the armour slot.
			ItemStack blueHelm = new ItemStack (Material.LEATHER_HELMET, 1);
			LeatherArmorMeta blueHelmMeta = (LeatherArmorMeta) blueHelm.getItemMeta();
			blueHelmMeta.setColor(Color.BLUE);
			blueHelm.setItemMeta(blueHelmMeta);
			p.getInventory().setHelmet(new ItemStack(blueHelm));
			
			ItemStack bluePanzer = new ItemStack (Material.LEATHER_CHESTPLATE, 1);
			LeatherArmorMeta bluePanzerMeta = (LeatherArmorMeta) bluePanzer.getItemMeta();
			bluePanzerMeta.setColor(Color.BLUE);
			bluePanzer.setItemMeta(bluePanzerMeta);
			p.getInventory().setChestplate(new ItemStack(bluePanzer));
			
			
			ItemStack blueHose = new ItemStack (Material.LEATHER_LEGGINGS, 1);
			LeatherArmorMeta blueHoseMeta = (LeatherArmorMeta) blueHose.getItemMeta();
			blueHoseMeta.setColor(Color.BLUE);
			blueHose.setItemMeta(blueHoseMeta);
			p.getInventory().setLeggings(new ItemStack(blueHose));
			
			ItemStack blueSchue = new ItemStack (Material.LEATHER_BOOTS, 1);
			LeatherArmorMeta blueSchueMeta = (LeatherArmorMeta) blueSchue.getItemMeta();
			blueSchueMeta.setColor(Color.BLUE);
			blueSchue.setItemMeta(blueSchueMeta);
			p.getInventory().setBoots(new ItemStack(blueSchue));
			
			
			
			
			ItemStack s_sword = new ItemStack (Material.STONE_SWORD);                          //creates the object "stone_sword"
			final ItemMeta s_swordm = s_sword.getItemMeta();	
			s_sword.setItemMeta(s_swordm);
			
			
			
			
			
			
			
			
			
			
			
			
			
		
			
			ItemStack log = new ItemStack (Material.LOG, 64);                          //creates the object "log"
			final ItemMeta logm = log.getItemMeta();	
			log.setItemMeta(logm);
			
			
			
			
			ItemStack goldapple = new ItemStack (Material.GOLDEN_APPLE, 10);                          //creates the object "goldapple"
			final ItemMeta goldapplem = goldapple.getItemMeta();	
			goldapple.setItemMeta(goldapplem);
			
			
			
			
			
			ItemStack iron_axe = new ItemStack (Material.IRON_AXE, 1);                          //creates the object "iron_axe"
			final ItemMeta iron_axem = iron_axe.getItemMeta();	
			iron_axe.setItemMeta(iron_axem);
			
			
			
			
			
			
			ItemStack iron_pick = new ItemStack (Material.IRON_PICKAXE, 1);                          
			final ItemMeta iron_pickm = iron_pick.getItemMeta();	
			iron_pick.setItemMeta(iron_pickm);
			
			
			
			
			
			ItemStack bow = new ItemStack (Material.BOW, 1);                          
			final ItemMeta bowm = bow.getItemMeta();	
			bow.setItemMeta(bowm);
			
			
			
			
			
			ItemStack arrow = new ItemStack (Material.ARROW, 16);                          
			final ItemMeta arrowm = arrow.getItemMeta();	
			arrow.setItemMeta(arrowm);
			
			
			
			
			
			
			
			
			
			// setItem overwrites hotbar slots 0–4 and 7–8 whatever they held; slots 5 and 6 and
			// the rest of the inventory are not set here.
			p.getInventory().setItem(0, s_sword);
			p.getInventory().setItem(1, bow);                   //gives the already crated weapons etc
			p.getInventory().setItem(2, log);
			p.getInventory().setItem(3, arrow);
			p.getInventory().setItem(4, goldapple);
			p.getInventory().setItem(7, iron_axe);
			p.getInventory().setItem(8, iron_pick);
			
			
			
			
		
			
			
			
			
			
			
			
			
			
			
			
			
			
			
		}
		// This is checked on its own rather than as an else. A name in both lists ends up with the
		// Rot.* location and the red kit, because this block runs second.
		if(plugin.rotTeam.contains(p.getName())) {
			// Mirrors the blue block with the Rot.* keys and Color.RED, handing out the same kit
			// in the same slots.
			FileConfiguration config = plugin.getConfig();
			
			// Respawnt Roten Spieler im roten Team
			String world = config.getString("Rot.World"); 
			double x = config.getDouble("Rot.PosX");
			double y = config.getDouble("Rot.PosY");
			double z = config.getDouble("Rot.PosZ");
			double yaw = config.getDouble("Rot.PosYaw");
			double pitch = config.getDouble("Rot.PosPitch");
			
			Location rotSpawn = new Location(Bukkit.getWorld(world),x,y,z);
			rotSpawn.setPitch((float) pitch);
			rotSpawn.setYaw((float) yaw);
			e.setRespawnLocation(rotSpawn);
			
			// Red players get the same text as blue players.
			p.sendMessage(plugin.prefix + "§9Du wurdest wiederbelebt");
			
			
			ItemStack redHelm = new ItemStack (Material.LEATHER_HELMET, 1);
			LeatherArmorMeta redHelmMeta = (LeatherArmorMeta) redHelm.getItemMeta();
			redHelmMeta.setColor(Color.RED);
			redHelm.setItemMeta(redHelmMeta);
			p.getInventory().setHelmet(new ItemStack(redHelm));
			
			ItemStack redPanzer = new ItemStack (Material.LEATHER_CHESTPLATE, 1);
			LeatherArmorMeta redPanzerMeta = (LeatherArmorMeta) redPanzer.getItemMeta();
			redPanzerMeta.setColor(Color.RED);
			redPanzer.setItemMeta(redPanzerMeta);
			p.getInventory().setChestplate(new ItemStack(redPanzer));
			
			
			ItemStack redHose = new ItemStack (Material.LEATHER_LEGGINGS, 1);
			LeatherArmorMeta redHoseMeta = (LeatherArmorMeta) redHose.getItemMeta();
			redHoseMeta.setColor(Color.RED);
			redHose.setItemMeta(redHoseMeta);
			p.getInventory().setLeggings(new ItemStack(redHose));
			
			ItemStack redSchue = new ItemStack (Material.LEATHER_BOOTS, 1);
			LeatherArmorMeta redSchueMeta = (LeatherArmorMeta) redSchue.getItemMeta();
			redSchueMeta.setColor(Color.RED);
			redSchue.setItemMeta(redSchueMeta);
			p.getInventory().setBoots(new ItemStack(redSchue));
			
			
			
			
			ItemStack s_sword = new ItemStack (Material.STONE_SWORD);                          //creates the object "stone_sword"
			final ItemMeta s_swordm = s_sword.getItemMeta();	
			s_sword.setItemMeta(s_swordm);
			
			ItemStack log = new ItemStack (Material.LOG, 64);                          //creates the object "log"
			final ItemMeta logm = log.getItemMeta();	
			log.setItemMeta(logm);
			
			
			
			
			ItemStack goldapple = new ItemStack (Material.GOLDEN_APPLE, 10);                          //creates the object "goldapple"
			final ItemMeta goldapplem = goldapple.getItemMeta();	
			goldapple.setItemMeta(goldapplem);
			
			
			
			
			
			ItemStack iron_axe = new ItemStack (Material.IRON_AXE, 1);                          //creates the object "iron_axe"
			final ItemMeta iron_axem = iron_axe.getItemMeta();	
			iron_axe.setItemMeta(iron_axem);
			
			
			
			
			
			
			ItemStack iron_pick = new ItemStack (Material.IRON_PICKAXE, 1);                          
			final ItemMeta iron_pickm = iron_pick.getItemMeta();	
			iron_pick.setItemMeta(iron_pickm);
			
			
			
			
			
			ItemStack bow = new ItemStack (Material.BOW, 1);                          
			final ItemMeta bowm = bow.getItemMeta();	
			bow.setItemMeta(bowm);
			
			
			
			
			
			ItemStack arrow = new ItemStack (Material.ARROW, 16);                          
			final ItemMeta arrowm = arrow.getItemMeta();	
			arrow.setItemMeta(arrowm);
			
			
			
			
			
			
			
			
			
			p.getInventory().setItem(0, s_sword);
			p.getInventory().setItem(1, bow);                   //gives the already crated weapons etc
			p.getInventory().setItem(2, log);
			p.getInventory().setItem(3, arrow);
			p.getInventory().setItem(4, goldapple);
			p.getInventory().setItem(7, iron_axe);
			p.getInventory().setItem(8, iron_pick);
	
			
			
			
		}	
	}
	@EventHandler
	
	public void playerChat (AsyncPlayerChatEvent e) {
		//Teamchat
		Player p = e.getPlayer();
		
		// Both formatted lines are built up front, but each is only sent if the sender is on the
		// matching team.
		String teamMessage = e.getMessage();
		
		
		// Example: a red sender named Max typing "hi" gives "* Team Rot |Max * hi" with the colour
		// codes applied.
		String messageRot = "§6* §4Team Rot " + "|" + e.getPlayer().getName() +" §6* §7" + teamMessage;
		String messageBlau = "§6* §1Team Blau " + "|" + e.getPlayer().getName() + " §6* §7" + teamMessage;
		
		// Every member of teamChatRot receives the formatted line only if the sender is in
		// rotTeam, and then the normal chat message is cancelled, so it stays in the team.
		for(Player teamRot : plugin.teamChatRot) {
			// Cancelling happens inside the loop. If teamChatRot is empty, a red sender's message
			// is never cancelled and goes to public chat. The sender sees the team line only if
			// they are in teamChatRot themselves.
			if(plugin.rotTeam.contains(p.getName())) {
				teamRot.sendMessage(messageRot);
				e.setCancelled(true);
			}
		}
		
		// This uses the same rule for blue. A sender in neither team chats normally.
		for(Player teamBlau : plugin.teamChatBlau) {
			// A name on both teams runs both loops and is sent to both team-chat lists.
			if(plugin.blauTeam.contains(p.getName())) {
				teamBlau.sendMessage(messageBlau);
				e.setCancelled(true);
			}
		}
			
	}
	/**
	 * coreTeam2 counts blue (Team2) cores broken by red players, and coreTeam1 counts red (Team1)
	 * cores broken by blue players; a value of 2 ends the match.
	 */
	int coreTeam2 = 0;
	int coreTeam1 = 0;
	/**
	 * Next core slot, 1 or 2, that onPlace writes for each team; 3 means both slots are used.
	 * These counters are kept only in this object, not in the config.
	 */
	int coreProTeam1 = 1;
    int coreProTeam2 = 1;
	
	@EventHandler
	public void onKlick(PlayerInteractEvent e)
	{
	Action action = e.getAction();
	if ((action == Action.RIGHT_CLICK_AIR)||(action == Action.RIGHT_CLICK_BLOCK)||(action == Action.LEFT_CLICK_AIR)||(action == Action.LEFT_CLICK_BLOCK))
	{
	
	}
	}
	
	
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
	
		// Protects the 3x3 gold base that onPlace lays under each core, but only against players
		// on a team; anyone else can still break it.
		if(e.getBlock().getType().equals(Material.GOLD_BLOCK)){
			if(plugin.rotTeam.contains(p.getName()) || plugin.blauTeam.contains(p.getName())){
			e.setCancelled(true);
			p.sendMessage(plugin.prefix + "§cWaehrend des Spieles ist es nicht moeglich den §6Gold-Block §cabzubauen!");
		}
		}
		
		
		
		// Beacon breaks count as core hits only while plugin.admin is 0; otherwise the beacon
		// breaks like any block.
		if(e.getBlock().getType() == Material.BEACON){                  //Core
			
			
			if(plugin.admin == 0){
				
				// only while no team has lost both cores yet
				if((coreTeam1 != 2) && (coreTeam2 != 2)){
					FileConfiguration config = plugin.getConfig();
					// Each pass checks slot i of both teams. Location.equals compares world, x, y,
					// z, yaw and pitch. The stored values come from block coordinates with zero
					// angles, so they match getBlock().getLocation() exactly.
					for(int i = 1; i<=2; i++){
					
					
					String team1World = config.getString("Team1Core"+i+".World"); 
					double team1x = config.getDouble("Team1Core"+i+".PosX");
					double team1y = config.getDouble("Team1Core"+i+".PosY");
					double team1z = config.getDouble("Team1Core"+i+".PosZ");
					
					
					String team2World = config.getString("Team2Core"+i+".World"); 
					double team2x = config.getDouble("Team2Core"+i+".PosX");
					double team2y = config.getDouble("Team2Core"+i+".PosY");
					double team2z = config.getDouble("Team2Core"+i+".PosZ");
					
					
					Location loc_coreTeam1 = new Location(Bukkit.getWorld(team1World),team1x,team1y,team1z);
					Location loc_coreTeam2 = new Location(Bukkit.getWorld(team2World),team2x,team2y,team2z);
					
					// A blue player breaking a red core is counted. Breaking a blue core is
					// cancelled.
					if(plugin.blauTeam.contains(p.getName())){
					
					if(e.getBlock().getLocation().equals(loc_coreTeam1)){  	 
						// The announced number is the running count of destroyed red cores, not
						// the slot. Breaking Team1Core2 first announces "Core 1".
						coreTeam1++;
						Bukkit.broadcastMessage(plugin.prefix + "§cDer Core "+ coreTeam1 + " §cvom §4Team Rot §cwurde zerstoert.");
						Bukkit.broadcastMessage(plugin.prefix + "§4Der Core wurde von §6"+ p.getName()+ " §4abgebaut.");	
							
									// Two fireworks are spawned, but only one receives the effect
									// meta, picked by nextInt(2)+1 giving 1 or 2. The other keeps
									// its default meta.
									Firework creeper = p.getWorld().spawn(e.getBlock().getLocation(), Firework.class);
									Firework star = p.getWorld().spawn(e.getBlock().getLocation(), Firework.class);
			           
										
						               FireworkMeta creeperMeta = creeper.getFireworkMeta();
						               FireworkMeta starMeta = star.getFireworkMeta();
							               
						               
						           
						               FireworkEffect.Builder creeperEffect = FireworkEffect.builder();
						               creeperEffect.with(FireworkEffect.Type.BALL_LARGE);
						               creeperEffect.withColor(Color.RED);
						               creeperEffect.withColor(Color.BLUE);
						               creeperEffect.withFlicker();
						               
						               creeperMeta.addEffect(creeperEffect.build());
						               
						               FireworkEffect.Builder starEffect = FireworkEffect.builder();
						               starEffect.with(FireworkEffect.Type.STAR);
						               starEffect.withColor(Color.RED);
						               starEffect.withColor(Color.BLUE);
						               starEffect.withFlicker();
						               
						               creeperMeta.addEffect(creeperEffect.build());
						               starMeta.addEffect(starEffect.build());
						               
						             
						               Random rnd = new Random();
						               int nxt  = rnd.nextInt(2)+1;
						               if(nxt ==1){
						      
									creeper.setFireworkMeta(creeperMeta);
									
										}else {
										
											
										star.setFireworkMeta(starMeta);	
									
										
									
										}
		
						
						
					} 
					else if (e.getBlock().getLocation().equals(loc_coreTeam2)){
						
						p.sendMessage(plugin.prefix + "§cDu darfst deinen eigenen Core nicht zerstoeren");
						e.setCancelled(true);
						
					}
						}
					// Checked separately from the blue test with the sides reversed: red players
					// may break Team2 cores and are stopped at Team1 cores.
					if(plugin.rotTeam.contains(p.getName())){
						if(e.getBlock().getLocation().equals(loc_coreTeam2)){
							coreTeam2++;
							Bukkit.broadcastMessage(plugin.prefix + "§cDer Core "+ coreTeam2+ " vom §bTeam Blau §cwurde zerstoert.");
							Bukkit.broadcastMessage(plugin.prefix + "§4Der Core wurde von §6"+ p.getName()+ " §4abgebaut.");		
							Firework creeper = p.getWorld().spawn(e.getBlock().getLocation(), Firework.class);
							Firework star = p.getWorld().spawn(e.getBlock().getLocation(), Firework.class);
			           
								
				               FireworkMeta creeperMeta = creeper.getFireworkMeta();
				               FireworkMeta starMeta = star.getFireworkMeta();
					               
				               
				           
				               FireworkEffect.Builder creeperEffect = FireworkEffect.builder();
				               creeperEffect.with(FireworkEffect.Type.BALL_LARGE);
				               creeperEffect.withColor(Color.RED);
				               creeperEffect.withColor(Color.BLUE);
				               creeperEffect.withFlicker();
				               
				               creeperMeta.addEffect(creeperEffect.build());
				               
				               FireworkEffect.Builder starEffect = FireworkEffect.builder();
				               starEffect.with(FireworkEffect.Type.STAR);
				               starEffect.withColor(Color.RED);
				               starEffect.withColor(Color.BLUE);
				               starEffect.withFlicker();
				               
				               creeperMeta.addEffect(creeperEffect.build());
				               starMeta.addEffect(starEffect.build());
				               
				             
				               Random rnd = new Random();
				               int nxt  = rnd.nextInt(2)+1;
				               if(nxt ==1){
				      
							creeper.setFireworkMeta(creeperMeta);
							
								}else {
								
									
								star.setFireworkMeta(starMeta);	
							
								
							
								}
		
						}
						else if (e.getBlock().getLocation().equals(loc_coreTeam1)){
							p.sendMessage(plugin.prefix + "§cDu darfst deinen eigenen Core nicht zerstoeren");
							e.setCancelled(true);
							
							
						
						}
					}
					
					}
					
				
					// The guard above runs before the increments, so the break that raises a count
					// to 2 still reaches this check. Red losses are tested first.
					if(coreTeam1 == 2){
	
						Bukkit.broadcastMessage(plugin.prefix + "§9Das §bBlaue Team §9hat gewonnen!");
						
						
						// Both teams are sent to the LeaveSpawn position, looked up by player
						// name; members who have left the server are skipped.
						String world = config.getString("LeaveSpawn.World");
						double oldx = config.getDouble("LeaveSpawn.PosX");
						double oldy = config.getDouble("LeaveSpawn.PosY");
						double oldz = config.getDouble("LeaveSpawn.PosZ");
						double oldyaw = config.getDouble("LeaveSpawn.PosYaw");
						double oldpitch = config.getDouble("LeaveSpawn.PosPitch");
						// Only the player who broke the final core has their inventory cleared;
						// everyone else is only teleported.
						p.getInventory().clear();
						
						Location spawn = new Location(Bukkit.getWorld(world),oldx,oldy,oldz);
						spawn.setPitch((float) oldpitch);
						spawn.setYaw((float) oldyaw);  
						for(String current : plugin.rotTeam)
						{
						if(plugin.getServer().getPlayer(current) != null) {
						plugin.getServer().getPlayer(current).teleport(spawn);	
						}
						}
						for(String current : plugin.blauTeam)
						{
						if(plugin.getServer().getPlayer(current) != null) {
						plugin.getServer().getPlayer(current).teleport(spawn);	
						}
						}
						// Starts at once and repeats every 20 ticks, about once a second, reading
						// the shared countdownShutdown.
						Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					           
						    public void run() {
						        if (countdownShutdown == 0) {
						            Bukkit.shutdown();
						        }
						        else {
						        	countdownShutdown--;
						        	Bukkit.broadcastMessage("§9Server wird in §6"+ countdownShutdown+" §9ausgeschalten!");
						        }
						    }
						}, 0, 20);
							
					}   
					
					else if(coreTeam2 == 2){
						
					
					
						
						
						// Red wins once coreTeam2 reaches 2, that is, both blue cores are broken.
						Bukkit.broadcastMessage(plugin.prefix + "§9Das §4Rote Team §9hat gewonnen!");
						
						
						String world = config.getString("LeaveSpawn.World");
						double oldx = config.getDouble("LeaveSpawn.PosX");
						double oldy = config.getDouble("LeaveSpawn.PosY");
						double oldz = config.getDouble("LeaveSpawn.PosZ");
						double oldyaw = config.getDouble("LeaveSpawn.PosYaw");
						double oldpitch = config.getDouble("LeaveSpawn.PosPitch");
						p.getInventory().clear();
						
						Location spawn = new Location(Bukkit.getWorld(world),oldx,oldy,oldz);
						spawn.setPitch((float) oldpitch);
						spawn.setYaw((float) oldyaw);  
						for(String current : plugin.blauTeam)
						{
						if(plugin.getServer().getPlayer(current) != null) {
						plugin.getServer().getPlayer(current).teleport(spawn);	
						}
						}
						for(String current : plugin.rotTeam)
						{
						if(plugin.getServer().getPlayer(current) != null) {
						plugin.getServer().getPlayer(current).teleport(spawn);	
						}
						}
						Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					           
						    public void run() {
						        if (countdownShutdown == 0) {
						            Bukkit.shutdown();
						        }
						        else {
						        	countdownShutdown--;
						        	Bukkit.broadcastMessage("§9Server wird in §6"+ countdownShutdown+" §9ausgeschalten!");
						        }
						    }
						}, 0, 20);
						
						
					}
	
			}
		
	}
	}
	}
	
	/**
	 * Placing a beacon records a core only while plugin.zahl is 1. teamauswahl 1 writes Team1
	 * (red) keys and 2 writes Team2 (blue) keys; any other value does nothing.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		    if(plugin.zahl == 1)
			{                   
				
				if(plugin.teamauswahl == 1)
				{     					           //Team 1
					if(e.getBlock().getType() == Material.BEACON){
					Location loc = e.getBlock().getLocation();			
					FileConfiguration config = plugin.getConfig();
					
					
					
					
					// Allows slots 1 and 2 only. Once the limit is reached, the beacon stays
					// placed, zahl stays 1, and only the warning is sent.
					if(coreProTeam1 < 3)
					{ 				        
			            // The world name comes from the player, while the coordinates come from
			            // the block, so they are whole numbers that onBreak can match exactly.
			            String core1 = p.getWorld().getName();
			            
			            
			            double core1x = e.getBlock().getLocation().getX();
			            double core1y = e.getBlock().getLocation().getY();
			            double core1z = e.getBlock().getLocation().getZ();
			            
			           
			            
			            	
			            
			            config.set("Team1Core" +coreProTeam1+ ".World", core1);
			            config.set("Team1Core" +coreProTeam1+ ".PosX",core1x);
			            config.set("Team1Core" +coreProTeam1+ ".PosY",core1y); 
			            config.set("Team1Core" +coreProTeam1+ ".PosZ",core1z); 


			            // Looked up again by the name just stored, so the gold base goes into the
			            // world recorded for this core.
			            World world = Bukkit.getWorld(core1);
				         //Blockradius
					
						
						int x = loc.getBlockX();
						int x1 = loc.getBlockX() + 1;
						int x2 = loc.getBlockX() - 1;
						
						int z = loc.getBlockZ();
       					int z1 = loc.getBlockZ() + 1;
       					int z3 = loc.getBlockZ() - 1;
       					
       					// Lays a 3x3 gold layer one block below the beacon, the shape of a
       					// one-tier beacon base. Example: a beacon at (10, 64, -5) fills x 9–11, z
       					// -6 to -4 at y 63.
       					int y = loc.getBlockY() - 1;
       					
       					world.getBlockAt(x,y,z).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x,y,z1).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x,y,z3).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x1,y,z).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x1,y,z1).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x1,y,z3).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x2,y,z).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x2,y,z1).setType(Material.GOLD_BLOCK);
						world.getBlockAt(x2,y,z3).setType(Material.GOLD_BLOCK);
			          
					
					
						
					
						

					
							// Resetting both flags ends setup mode after each successful core, so
							// every further core needs setup switched on again.
							plugin.zahl = 0;
							plugin.teamauswahl = 0;
							p.sendMessage(plugin.prefix + "§9Der Core §6"+ coreProTeam1 + " §9fuer §4Team Rot§9 wurde zum Spiel hinzugefuegt");//Rote Cores
						coreProTeam1++;
							
					}
					else
					{
						
						p.sendMessage(plugin.prefix + "§cDu hast bereits §42§c Cores in einem Team gesetzt");  //Limitierug auf 2 Cores pro Team
			            
					
					
					}
				
				    // Saves after every beacon placed with teamauswahl 1, even when the limit
				    // stopped any change.
				    plugin.saveConfig();	
					
					
					
					}	
				}
			   	
				else if(plugin.teamauswahl == 2)
				{                                                     		 //Team 2
	
					if(e.getBlock().getType() == Material.BEACON){
					Location loc = e.getBlock().getLocation();			
					FileConfiguration config = plugin.getConfig();
					
					// Same two-slot limit as Team1, counted separately in coreProTeam2.
					if(coreProTeam2 < 3)
					{
						
						
			           
			            String core2 = p.getWorld().getName();
			            
			            
			            double core2x = e.getBlock().getLocation().getX();
			            double core2y = e.getBlock().getLocation().getY();
			            double core2z = e.getBlock().getLocation().getZ();
			             
			                   
			            config.set("Team2Core" +coreProTeam2+ ".World", core2);
			            config.set("Team2Core" +coreProTeam2+ ".PosX", core2x);
			            config.set("Team2Core" +coreProTeam2+ ".PosY",core2y); 
			            config.set("Team2Core" +coreProTeam2+ ".PosZ",core2z); 

				           World world = Bukkit.getWorld(core2);
			         
				          //Blockradius
		  					
							
							int x = loc.getBlockX();
							int x1 = loc.getBlockX() + 1;
							int x2 = loc.getBlockX() - 1;
							
							int z = loc.getBlockZ();
		   					int z1 = loc.getBlockZ() + 1;
		   					int z3 = loc.getBlockZ() - 1;
		   					
		   					// Same 3x3 gold base one block below the blue core.
		   					int y = loc.getBlockY() - 1;
		   					
		   					world.getBlockAt(x,y,z).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x,y,z1).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x,y,z3).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x1,y,z).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x1,y,z1).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x1,y,z3).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x2,y,z).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x2,y,z1).setType(Material.GOLD_BLOCK);
							world.getBlockAt(x2,y,z3).setType(Material.GOLD_BLOCK);
				          
						
				
				        
							// Both flags are cleared here as well, so the next core needs setup
							// enabled again.
							plugin.zahl = 0;
							plugin.teamauswahl = 0;
							p.sendMessage(plugin.prefix + "§9Der Core §6"+ coreProTeam2 + " §9fuer §bTeam Blau§9 wurde zum Spiel hinzugefuegt");                    //Blaue Cores
							coreProTeam2++;
							
					}
					else
					{
						
						p.sendMessage(plugin.prefix + "§cDu hast bereits §42 §cCores in einem Team gesetzt"); //Limitierug auf 2 Cores pro Team
					
					
					
					}			
					
				   // Writes the Team2Core keys to disk so onBreak can still find them through
				   // getConfig.
				   plugin.saveConfig();
				}
				
				
		
		
				
			           
			            
				
					
				}
				
					
			}
		}
	

		
}
