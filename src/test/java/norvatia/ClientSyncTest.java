package norvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundNBT;

class ClientSyncTest {
	// syncData on the server sends the map variables to every client; a login sends them to the one who joins
	@Test
	void theClientsCopyOfTheMapVariables(@TempDir Path world) {
		Host host = Host.withPills(world);
		// The login has already sent the map variables to Steve.
		assertEquals(text(host.map()), text(client(host, "Steve")));

		// This is changed on the server without syncData, so the client keeps the old copy.
		host.map().orange_pill_discover = !host.map().orange_pill_discover;
		assertNotEquals(text(host.map()), text(client(host, "Steve")));
		host.join("Alex");
		// Alex's login carries the change even though it was never synced.
		assertEquals(text(host.map()), text(client(host, "Alex")));
		host.stop();
	}

	// the client's own use of the pill plays the effect's sounds: for Amnesia, negative_pill, then amnesia 20 ticks later
	@Test
	void amnesiaPlaysItsSoundsOnTheClient(@TempDir Path world) {
		Host host = Host.withPills(world);
		host.setOrangeEffect("Amnesia");
		host.use("Steve", "orangepill", 1);
		assertEquals(1, host.count("[Steve's client] sound norvatia:negative_pill"));
		host.tick(19);
		assertEquals(0, host.count("sound norvatia:amnesia"));
		host.tick(1);
		assertEquals(1, host.count("[Steve's client] sound norvatia:amnesia"));
		host.stop();
	}

	// on a client that plays on a remote server only its own ticks reach its Forge bus: each effect's later sound comes 20 of them after the use, once
	@Test
	void laterSoundsCountTheClientsOwnTicks(@TempDir Path world) {
		Host host = Host.withPills(world);
		String[][] uses = {{"orangepill", "Amnesia", "amnesia"}, {"orangepill", "I can see forever", "i_can_see_forever"},
				{"orangehorsepill", "Amnesia", "horse_amnesia"}, {"orangehorsepill", "I can see forever", "horse_icsf"}};
		for (String[] use : uses) {
			host.setOrangeEffect(use[1]);
			host.use("Steve", use[0], 1);
			for (int tick = 1; tick <= 40; tick++) {
				// Client ticks only, with no server tick, so the delayed sound must come from the
				// client's own count.
				Minecraft.func_71410_x().func_71407_l();
				// None before tick 20, then exactly one, and no repeat up to tick 40.
				assertEquals(tick < 20 ? 0 : 1, host.count("[Steve's client] sound norvatia:" + use[2]), use[0] + " " + use[1] + ", client tick " + tick);
			}
		}
		host.stop();
	}

	private static JustTheBindingOfIsaacPillsModVariables.MapVariables client(Host host, String name) {
		// This is the player's client copy, reached through its client world.
		return JustTheBindingOfIsaacPillsModVariables.MapVariables.get(host.player(name).client.field_70170_p);
	}

	private static String text(JustTheBindingOfIsaacPillsModVariables.MapVariables vars) {
		// The two copies are compared as saved NBT text.
		return vars.func_189551_b(new CompoundNBT()).toString();
	}
}
