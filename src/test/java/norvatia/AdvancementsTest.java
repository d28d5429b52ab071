/*
 * Checks the advancements that the player tick grants from the pill counters and discovery flags.
 * Counts rise through item uses and discovery through discoverAll, and each tick lets the handler
 * compare them and grant. A grant is recognised by the chat line that the progress tracker prints
 * once, when an advancement becomes done.
 */
package norvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdvancementsTest {
	// the player tick grants each of the six advancements when its count is reached
	@Test
	void playerTicksGrantTheAdvancements(@TempDir Path world) {
		Host host = Host.withPills(world);
		// An effect with no procedure keeps these uses from running Amnesia, which would clear the
		// discovery flags.
		host.setOrangeEffect("Tears up");
		host.use("Steve", "orangepill", 1);
		host.tick(1);
		assertEquals(1, host.count("Steve has made the advancement [I found pills]"));
		host.use("Steve", "orangepill", 49);
		host.use("Steve", "orangehorsepill", 15);
		host.use("Steve", "goldenpill", 25);
		host.tick(1);
		assertEquals(1, host.count("Steve has made the advancement [Addicted]"));
		assertEquals(1, host.count("Steve has made the advancement [They're not for horses]"));
		assertEquals(1, host.count("Steve has made the advancement [Addicted... but BIG]"));
		assertEquals(1, host.count("Steve has made the advancement [Lucky day II]"));
		// PhD waits for all seventeen pills to be discovered, which the next line does.
		assertEquals(0, host.count("[PhD]"));
		discoverAll(host.map(), true);
		host.tick(1);
		assertEquals(1, host.count("Steve has made the advancement [PhD]"));
		host.stop();
	}

	// one short of a count grants nothing; a granted advancement is not granted again, on later ticks or a new life
	@Test
	void eachAdvancementIsGrantedAtItsCountAndOnce(@TempDir Path world) {
		Host host = Host.withPills(world);
		host.setOrangeEffect("Tears up");
		host.use("Steve", "orangepill", 49);
		host.use("Steve", "orangehorsepill", 14);
		host.use("Steve", "goldenpill", 24);
		discoverAll(host.map(), true);
		// With this flag off, sixteen of seventeen pills are discovered, one short of PhD, just as
		// 49, 14 and 24 are one short of the first test's counts.
		host.map().White_black_pill_discover = false;
		host.tick(5);
		assertEquals(2, host.count("has made the advancement"));
		host.use("Steve", "orangepill", 1);
		host.tick(5);
		// Respawning resets the pills of this life, so 50 more orange pills reach Addicted's count
		// again. Nothing is printed because progress that is already done does not announce again.
		host.server.func_184103_al().respawn(host.player("Steve"));
		host.use("Steve", "orangepill", 50);
		host.tick(5);
		assertEquals(1, host.count("Steve has made the advancement [I found pills]"));
		assertEquals(1, host.count("Steve has made the advancement [Addicted]"));
		assertEquals(3, host.count("has made the advancement"));
		host.stop();
	}

	private static void discoverAll(JustTheBindingOfIsaacPillsModVariables.MapVariables v, boolean value) {
		v.orange_pill_discover = v.Red_white_pill_discover = v.Red_white_points_pill_discover = v.Black_pill_discover = value;
		v.Orange_points_pill_discover = v.Black_blue_pill_discover = v.Black_red_pill_discover = v.White_yellow_pill_discover = value;
		v.Yellow_orange_pill_discover = v.White_blue_pill_discover = v.Blue_pill_discover = v.White_blue_white_pill_discover = value;
		v.White_pill_discover = v.White_points_pill_discover = v.Orange_red_pill_discover = v.Black_yellow_pill_discover = value;
		v.White_black_pill_discover = value;
	}
}
