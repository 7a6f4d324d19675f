package max0987.skillz;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkillzTest {
	/**
	 * Resolved against the working directory, so the tests must run from the project root.
	 */
	final Path shipped = Paths.get("src/main/resources/config.yml");
	/**
	 * A new empty folder for each test, so no saved config carries over from one test to the next.
	 */
	@TempDir
	Path plugins;

	// plays the actions with these config.yml lines: each expected run of lines is printed, or with a leading ! is not
	void assertPlays(String config, String actions, String... expected) throws Exception {
		Files.write(Files.createDirectories(plugins.resolve("Skillz")).resolve("config.yml"), (new String(Files.readAllBytes(shipped), "UTF-8") + config).getBytes("UTF-8"));
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		Server.play(new Scanner(actions), new PrintStream(printed, true, "UTF-8"), plugins.toFile());
		// Each text is searched in the whole output, so a check cannot tell which action printed
		// it.
		for (String lines : expected)
			assertEquals(!lines.startsWith("!"), printed.toString("UTF-8").contains(lines.replaceFirst("^!", "")), lines);
	}

	@Test
	void enableSavesTheShippedConfig() throws Exception {
		Server.play(new Scanner(""), System.out, plugins.toFile());
		assertArrayEquals(Files.readAllBytes(shipped), Files.readAllBytes(plugins.resolve("Skillz/config.yml")));
	}

	@Test
	void minerWeighsOresAndSeesInTheDarkFromLevelThree() throws Exception {
		assertPlays("", "break STONE 250\ndamage STONE\nbreak DIAMOND_ORE 10\ndamage STONE", "[FAST_DIGGING amplifier 1 for 160 ticks],",
			"§a3§6, XP: §a0 / 100\neffects: [FAST_DIGGING amplifier 2 for 160 ticks, NIGHT_VISION amplifier 0 for 320 ticks]");
	}

	@Test
	void diggerCountsDiggableBlocks() throws Exception {
		assertPlays("", "break DIRT 150\nbreak GRAVEL 100\ndamage SAND", "Digger Skill level: §a2§6, XP: §a50 / 100\neffects: [FAST_DIGGING amplifier 1 ");
	}

	@Test
	void minerTntPrimesAndWearsThePickaxeAway() throws Exception {
		// 1000 plus 1000 exceeds the stub pickaxe's 1561 durability, so after the second click the
		// held item reads AIR.
		assertPlays("pickaxe-damage-per-tnt-use: 1000", "break STONE 500\nhold DIAMOND_PICKAXE\nclick STONE\nclick COAL_ORE",
			"PICKAXE damaged 1000\nspawned: TNTPrimed at 0 64 1", "AIR damaged 0\nspawned: TNTPrimed");
	}

	@Test
	void minerTntNeedsTheMainHandAndLevelFive() throws Exception {
		// 499 breaks leave level 4. The OFF_HAND line runs straight into effects, so that click
		// prints nothing.
		assertPlays("", "break STONE 499\nhold DIAMOND_PICKAXE\nclick STONE OFF_HAND\nclick STONE", "OFF_HAND\neffects", "!spawned",
			"not high enough: §64 / §a 5 lvl");
	}

	@Test
	void runnerSpeedsUpOnlyWhileSprinting() throws Exception {
		assertPlays("", "sprint 120000\nwalk", "§a2§6, XP: §a40 / 100\neffects: [], walk speed: 0.3\n> walk\neffects: [], walk speed: 0.2\n");
	}

	@Test
	void deathResetsAllButDeaths() throws Exception {
		// The printed map is a TreeMap, so DEATHS comes first and SPRINT_ONE_CM last.
		assertPlays("", "break STONE 250\nsprint 120000\ndie\ndie", "{DEATHS=2, MINE_BLOCK AIR=0", "STONE=0, SPRINT_ONE_CM=0}");
	}

	@Test
	void settingsTurnOffTheNightVisionLimitTntAndReset() throws Exception {
		// 2147483647 is Integer.MAX_VALUE, so night vision is given for the longest possible
		// duration.
		assertPlays("night-vision-only-when-mining: false\nenable-miner-tnt: false\nreset-skills-on-death: false",
			"break STONE 500\ndamage STONE\nhold DIAMOND_PICKAXE\nclick STONE\ndie", "NIGHT_VISION amplifier 0 for 2147483647 ticks]",
			"click STONE\neffects", "!spawned", "{DEATHS=1, MINE_BLOCK STONE=500}");
	}
}
