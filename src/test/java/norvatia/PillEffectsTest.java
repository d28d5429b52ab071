package norvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PillEffectsTest {
	// the first join rolls the seventeen pills' effects, 5 ticks a pill; a later join rolls nothing
	@Test
	void theFirstJoinGivesThePillsTheirEffects(@TempDir Path world) {
		Host host = new Host(world);
		host.join("Steve");
		// Seventeen pills at 5 ticks each finish within 85 of these 100 ticks.
		host.tick(100);
		List<String> effects = Host.effects(host.map());
		assertEquals(17, new HashSet<>(effects).size());
		assertFalse(effects.contains(""));
		assertEquals(1, host.count("Please wait until pills get added to the world"));
		assertEquals(1, host.count("Pills effect has been correctly added into the world"));

		host.join("Alex");
		// The second join must print no new wait message and must keep the effects.
		host.tick(10);
		assertEquals(1, host.count("Please wait until pills get added to the world"));
		assertEquals(effects, Host.effects(host.map()));
		host.stop();
	}

	// each link rolls again while its effect is an earlier pill's: no world gets two pills with one effect
	@Test
	void everyWorldGetsSeventeenDifferentEffects(@TempDir Path worlds) {
		// Forty worlds give a repeat that depends on the rolls many chances to show.
		for (int i = 0; i < 40; i++) {
			Host host = Host.withPills(worlds.resolve("world" + i));
			assertEquals(17, new HashSet<>(Host.effects(host.map())).size(), Host.effects(host.map()).toString());
			host.stop();
		}
	}
}
