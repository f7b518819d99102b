/*
 * Each test scripts one run of the server process, then checks what it printed and, where asked,
 * the config.yml it left behind. The helpers share only the per-test directory. run writes the
 * script there and starts the server inside it. config reads what the plugin saved there, so it
 * works only after run.
 */
package mh.thecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plugin in target/classes, as the README's start command
 * does, feeds it console lines and checks what it prints and what config.yml holds.
 */
class TheCoreTest {
	/**
	 * Assertions join this to message bodies, so it must equal the plugin's prefix exactly.
	 */
	private static final String PREFIX = "§7* §6MH-Core §7* ";

	/**
	 * A fresh directory per test is the server's working directory, so no config.yml carries over
	 * from one test to the next.
	 */
	@TempDir
	Path dir;

	/**
	 * Returns once the server exits. The server shuts down when its input ends, so this happens at
	 * the end of the script, with or without a stop line.
	 */
	private String run(String... lines) throws Exception {
		Path in = dir.resolve("in.txt"), out = dir.resolve("out.txt");
		Files.write(in, Arrays.asList(lines));
		// Launches the jar holding org.bukkit.Bukkit with -jar, so that jar must also carry the
		// server's entry point.
		String server = new File(Bukkit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The path is made absolute because the child process runs in the temp directory.
		new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", server, new File("target/classes").getAbsolutePath())
				.directory(dir.toFile()).redirectInput(in.toFile()).redirectOutput(out.toFile()).redirectErrorStream(true)
				.start().waitFor();
		return new String(Files.readAllBytes(out), StandardCharsets.UTF_8);
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(dir.resolve("plugins/TheCore/config.yml")), StandardCharsets.UTF_8);
	}

	/**
	 * Limit -1 keeps trailing empty pieces, so pieces minus one counts matches even at the very
	 * end: "abab" split on "b" gives three pieces, so the count is 2.
	 */
	private static int count(String out, String text) {
		return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	@Test
	void enablesAndSavesTheWorldWithoutAGame() throws Exception {
		// No game is started, so auto-save stays on and the output ends with the saved line.
		String out = run("stop");
		assertTrue(out.startsWith("=====Acme-Crew=======\n======The-Core=======\n==Made by Acme-Crew==\n"), out);
		assertTrue(out.endsWith("world saved\n"), out);
	}

	@Test
	void joinEmptiesArmourAndInventoryAndGreetsOnlyThePlayer() throws Exception {
		// The server reuses alice's player object on her second join, so the final show checks
		// that joining empties armour and slots.
		String out = run("join bob", "join alice", "chat alice /core join rot", "die alice", "join alice", "show alice");
		assertTrue(out.contains("[alice] " + PREFIX + "§2alice §6hat den §5Core-Server §6betreten."), out);
		assertFalse(out.contains("[bob] " + PREFIX + "§2alice"), out);
		assertTrue(out.contains("armour [null, null, null, null], slots {}"), out);
	}

	@Test
	void nothingDropsOnDeath() throws Exception {
		// setcore puts a beacon in her inventory, so only the plugin clearing the drop list can
		// yield [].
		String out = run("join alice", "chat alice /core setcore rot", "die alice");
		assertTrue(out.contains("alice dropped []"), out);
	}

	@Test
	void hitShowsTheBurstAtTheVictimAndFlamesToTheAttacker() throws Exception {
		// The burst is a world effect, printed untagged at bob's spot, hence the leading newline.
		// The three flames go to alice at her own spot, 0 64 0.
		String out = run("join alice", "join bob", "tp bob 3 64 0", "hit alice bob");
		assertTrue(out.contains("\neffect BLAZE_SHOOT at world 3.0 64.0 0.0 0.0 0.0 (152)"), out);
		assertEquals(3, count(out, "[alice] effect MOBSPAWNER_FLAMES at world 0.0 64.0 0.0 0.0 0.0 (200)"), out);
	}

	@Test
	void teamMembersRespawnAtTheirOwnSpawnWithTheirKit() throws Exception {
		// tp sets yaw and pitch only when both are given. bob respawns at the Blau spawn that
		// alice set, and carol, in no team, respawns at 0 64 0 with nothing.
		String out = run("join alice", "join bob", "join carol", "chat alice /core join rot", "chat bob /core join blau",
				"tp alice 10 64 10 90 0", "chat alice /core setspawn rot", "tp alice 50 64 50", "chat alice /core setspawn blau",
				"die alice", "die bob", "die carol", "show alice", "show bob", "show carol");
		String kit = "slots {0=STONE_SWORD x1, 1=BOW x1, 2=LOG x64, 3=ARROW x16, 4=GOLDEN_APPLE x10, 7=IRON_AXE x1, 8=IRON_PICKAXE x1}";
		assertTrue(out.contains("alice at world 10.0 64.0 10.0 90.0 0.0, armour [LEATHER_HELMET x1 #FF0000, LEATHER_CHESTPLATE x1 #FF0000, "
				+ "LEATHER_LEGGINGS x1 #FF0000, LEATHER_BOOTS x1 #FF0000], " + kit), out);
		assertTrue(out.contains("bob at world 50.0 64.0 50.0 0.0 0.0, armour [LEATHER_HELMET x1 #0000FF, LEATHER_CHESTPLATE x1 #0000FF, "
				+ "LEATHER_LEGGINGS x1 #0000FF, LEATHER_BOOTS x1 #0000FF], " + kit), out);
		assertTrue(out.contains("carol at world 0.0 64.0 0.0 0.0 0.0, armour [null, null, null, null], slots {}"), out);
		assertTrue(config().contains("Rot:\n  World: world\n  PosX: 10.0\n  PosY: 64.0\n  PosZ: 10.0\n  PosYaw: 90.0\n  PosPitch: 0.0\n"), config());
	}

	@Test
	void teamChatReachesOnlyTheTeamOfOneTeamAPlayerStandsIn() throws Exception {
		// The second join to Blau must not add alice again, so wieder reaches her exactly once.
		// After she leaves Rot, she no longer gets carol's chat.
		String out = run("join alice", "join bob", "join carol", "join dave", "chat alice /core join rot", "chat carol /core join rot",
				"chat alice hallo", "chat bob /core join blau", "chat dave moin", "chat alice /core join blau", "chat alice /core join blau", "chat alice wieder", "chat carol ciao");
		assertTrue(out.contains("[alice] <dave> moin"), out);
		assertTrue(out.contains("[carol] §6* §4Team Rot |alice §6* §7hallo"), out);
		assertFalse(out.contains("[bob] §6* §4Team Rot"), out);
		assertFalse(out.contains("<alice>"), out);
		assertTrue(out.contains("[bob] §6* §1Team Blau |alice §6* §7wieder"), out);
		assertFalse(out.contains("Team Rot |alice §6* §7wieder"), out);
		assertEquals(1, count(out, "[alice] §6* §1Team Blau |alice §6* §7wieder"), out);
		assertFalse(out.contains("[alice] §6* §4Team Rot |carol"), out);
	}

	@Test
	void coresAreRegisteredOnAGoldBaseThatOnlyPlayersInNoTeamBreak() throws Exception {
		// The third setcore exceeds two cores, so 30 64 -3 gets no gold. The blocks around 10 64
		// -3 show a gold layer one below the core: Rot's alice cannot break it, but teamless carol
		// can.
		String out = run("join alice", "join carol", "chat alice /core join rot",
				"chat alice /core setcore rot", "place alice BEACON 10 64 -3", "chat alice /core setcore rot", "place alice BEACON 20 64 -3",
				"chat alice /core setcore rot", "place alice BEACON 30 64 -3", "break alice 11 63 -2", "break carol 9 63 -2",
				"block 9 63 -4", "block 30 63 -3", "block 11 63 -2", "block 9 63 -2");
		assertTrue(out.contains("[alice] " + PREFIX + "§9Der Core §62 §9fuer §4Team Rot§9 wurde zum Spiel hinzugefuegt"), out);
		assertTrue(out.contains("[alice] " + PREFIX + "§cDu hast bereits §42§c Cores in einem Team gesetzt"), out);
		assertTrue(out.contains("[alice] " + PREFIX + "§cWaehrend des Spieles ist es nicht moeglich"), out);
		assertTrue(out.contains("\nGOLD_BLOCK\nAIR\nGOLD_BLOCK\nAIR\n"), out);
		assertTrue(config().contains("Team1Core2:\n  World: world\n  PosX: 20.0\n  PosY: 64.0\n  PosZ: -3.0\n"), config());
		assertFalse(config().contains("Team1Core3"), config());
	}

	@Test
	void afterTheCountdownCoresCountAndTheSecondWinsAndShutsDownUnsaved() throws Exception {
		// The countdown task runs at tick 1 and then every 20 ticks. It says 1 at tick 381 and
		// starts the game at tick 401, within the 420 ticks of wait 21. Only the two Blau cores
		// broken after that count as destroyed.
		String out = run("join alice", "join bob", "join dave", "chat alice /core join rot", "chat bob /core join blau",
				"chat dave /core join blau", "quit dave", "tp alice 5 70 5", "chat alice /core setspawn leave", "chat alice /core setcore rot", "place alice BEACON 0 64 5",
				"chat bob /core setcore blau", "place bob BEACON 20 64 5", "chat bob /core setcore blau", "place bob BEACON 20 64 10",
				"break alice 20 64 10", "place alice BEACON 20 64 10", "chat alice /core start", "wait 21",
				"break alice 0 64 5", "block 0 64 5", "break alice 20 64 5", "break alice 20 64 10", "show bob", "wait 11", "show alice");
		assertTrue(out.contains("[broadcast] " + PREFIX + "§9Das Spiel startet in §620 §9Sekunden"), out);
		assertTrue(out.contains("[broadcast] " + PREFIX + "§aDas Spiel hat begonnen!"), out);
		assertTrue(out.contains("[alice] " + PREFIX + "§cDu darfst deinen eigenen Core nicht zerstoeren\nBEACON\n"), out);
		assertEquals(2, count(out, "wurde zerstoert"), out);
		assertTrue(out.contains("firework meta at world 20.0 64.0 5.0"), out);
		assertTrue(out.contains("[broadcast] " + PREFIX + "§9Das §4Rote Team §9hat gewonnen!"), out);
		assertTrue(out.contains("bob at world 5.0 70.0 5.0"), out);
		assertTrue(out.endsWith("[broadcast] §9Server wird in §60 §9ausgeschalten!\nworld not saved (auto-save off)\n"), out);
	}

	@Test
	void coreShowsItsUsageAndAnswersTheConsole() throws Exception {
		// A bare /core and an unknown team both make the executor return false, so the usage shows
		// twice. core start from the console gets the players-only reply.
		String out = run("join alice", "chat alice /core", "chat alice /core join gruen", "core start");
		assertEquals(2, count(out, "[alice] /core join <rot|blau> | setspawn <rot|blau|leave> | setcore <rot|blau> | start"), out);
		assertTrue(out.contains("[console] " + PREFIX + "§cNur Spieler koennen diesen Befehl benutzen!"), out);
	}
}
