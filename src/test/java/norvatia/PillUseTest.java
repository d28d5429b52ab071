package norvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PillUseTest {
	// the orange pill counts on this life and discovers the orange pill; an effect with no procedure does nothing more
	@Test
	void takingTheOrangePill(@TempDir Path world) {
		Host host = Host.withPills(world);
		host.setOrangeEffect("Tears up");
		host.use("Steve", "orangepill", 1);
		assertEquals(1, Host.vars(host.player("Steve")).Taken_pills_on_a_live);
		assertEquals(0, Host.vars(host.player("Steve")).Horse_pills_taken);
		assertTrue(Host.discovered(host.map()).get(0));
		// Only the orange one is discovered; the effect discovered nothing.
		assertEquals(16, Collections.frequency(Host.discovered(host.map()), false));
		// Only effects with a procedure print "has get".
		assertEquals(0, host.count("has get"));
		host.stop();
	}

	// Amnesia forgets every discovered pill
	@Test
	void amnesia(@TempDir Path world) {
		Host host = Host.withPills(world);
		host.setOrangeEffect("Amnesia");
		// These are discovered beforehand, so forgetting them can be seen.
		host.map().White_black_pill_discover = true;
		host.map().Blue_pill_discover = true;
		host.use("Steve", "orangepill", 1);
		assertEquals(1, host.count("Steve has get: Amnesia"));
		// All seventeen are forgotten, including the orange pill discovered by this very use.
		assertEquals(17, Collections.frequency(Host.discovered(host.map()), false));
		host.stop();
	}

	// I can see forever discovers the pill whose seventeenth of the range its roll falls in
	@Test
	void iCanSeeForever(@TempDir Path world) {
		Host host = Host.withPills(world);
		host.setOrangeEffect("I can see forever");
		host.use("Steve", "orangepill", 1);
		assertEquals(1, host.count("Steve has get: I can see forever"));
		assertTrue(Host.discovered(host.map()).get(0));
		// Roll times 17 gives the index: 0.5 gives 8.5, so index 8; min caps a roll of exactly 1.0
		// at 16.
		assertTrue(Host.discovered(host.map()).get(Math.min(16, (int) (host.map().I_can_see_forever * 17))));
		// The orange and the rolled pill, which may be the same one.
		assertTrue(Collections.frequency(Host.discovered(host.map()), true) <= 2);
		host.stop();
	}

	// the orange horse pill counts as a horse pill and runs the horse procedures
	@Test
	void takingTheOrangeHorsePill(@TempDir Path world) {
		Host host = Host.withPills(world);
		host.setOrangeEffect("Amnesia");
		host.map().Blue_pill_discover = true;
		host.use("Steve", "orangehorsepill", 1);
		// The horse procedures print the effect in capitals.
		assertEquals(1, host.count("Steve has get: AMNESIA"));
		assertEquals(17, Collections.frequency(Host.discovered(host.map()), false));

		host.setOrangeEffect("I can see forever");
		host.use("Steve", "orangehorsepill", 1);
		assertEquals(1, host.count("Steve has get: I CAN SEE FOREVER"));
		assertTrue(Host.discovered(host.map()).get(0));
		assertTrue(Host.discovered(host.map()).get(Math.min(16, (int) (host.map().I_can_see_forever * 17))));
		assertEquals(2, Host.vars(host.player("Steve")).Horse_pills_taken);
		// Horse pills add nothing to the count of this life.
		assertEquals(0, Host.vars(host.player("Steve")).Taken_pills_on_a_live);
		host.stop();
	}

	// the golden pill rolls one of the 17 effects with equal chance; Amnesia and I can see forever run, and the client's sounds are the server's effect's
	@Test
	void takingTheGoldenPill(@TempDir Path world) {
		Host host = Host.withPills(world);
		int amnesia = 0;
		int iCanSeeForever = 0;
		// 1700 uses at 1/17 each expect about 100 per effect.
		for (int i = 0; i < 1700; i++) {
			int from = host.printed().length();
			host.use("Steve", "goldenpill", 1);
			// 20 ticks let each use's delayed sound play before the next use.
			host.tick(20);
			String printed = host.printed().substring(from);
			String sounds = "";
			for (Matcher sound = Pattern.compile("\\[Steve's client\\] sound norvatia:(\\w+)").matcher(printed); sound.find();)
				sounds += sound.group(1) + " ";
			String effect = printed.contains("Steve has get: Amnesia") ? "Amnesia" : printed.contains("Steve has get: I can see forever") ? "I can see forever" : "";
			amnesia += effect.equals("Amnesia") ? 1 : 0;
			iCanSeeForever += effect.equals("I can see forever") ? 1 : 0;
			// An effect with no procedure plays no sound at all.
			assertEquals(effect.equals("Amnesia") ? "negative_pill amnesia " : effect.isEmpty() ? "" : "neutral_pill i_can_see_forever ", sounds, printed);
		}
		assertEquals(1700, Host.vars(host.player("Steve")).Goldenpilluses);
		// The range 50 to 150 brackets the expected 100.
		assertTrue(amnesia > 50 && amnesia < 150, "Amnesia " + amnesia + " times of 1700");
		assertTrue(iCanSeeForever > 50 && iCanSeeForever < 150, "I can see forever " + iCanSeeForever + " times of 1700");
		assertEquals(amnesia + iCanSeeForever, host.count("has get"));
		host.stop();
	}

	// a death starts a new life: the pills of this life start at 0 again, the other counters carry over
	@Test
	void deathStartsTheCountOfALifeAgain(@TempDir Path world) {
		Host host = Host.withPills(world);
		host.setOrangeEffect("Tears up");
		host.use("Steve", "orangepill", 2);
		host.use("Steve", "orangehorsepill", 1);
		host.use("Steve", "goldenpill", 1);
		host.server.func_184103_al().respawn(host.player("Steve"));
		// Only this counter resets on respawn.
		assertEquals(0, Host.vars(host.player("Steve")).Taken_pills_on_a_live);
		assertEquals(1, Host.vars(host.player("Steve")).Horse_pills_taken);
		assertEquals(1, Host.vars(host.player("Steve")).Goldenpilluses);
		host.use("Steve", "orangepill", 1);
		assertEquals(1, Host.vars(host.player("Steve")).Taken_pills_on_a_live);
		host.stop();
	}
}
