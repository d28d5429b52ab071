package norvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundNBT;

class SaveLoadTest {
	// a server that stops and starts again on the same folder reads back the pills and the players' counters
	@Test
	void theWorldKeepsItsPillsThroughARestart(@TempDir Path world) {
		Host first = Host.withPills(world);
		first.use("Steve", "orangepill", 2);
		first.use("Steve", "orangehorsepill", 1);
		// Taken before stop, which saves the world.
		String saved = first.map().func_189551_b(new CompoundNBT()).toString();
		first.stop();

		Host second = new Host(world);
		second.join("Steve");
		second.tick(10);
		assertEquals(saved, second.map().func_189551_b(new CompoundNBT()).toString());
		assertEquals(2, Host.vars(second.player("Steve")).Taken_pills_on_a_live);
		assertEquals(1, Host.vars(second.player("Steve")).Horse_pills_taken);
		// The loaded effects count, so the pills are not rolled again.
		assertEquals(0, second.count("Please wait until pills get added to the world"));
		second.stop();
	}

	// the example's stop still saves the world after a tick command whose count is not a number
	@Test
	void theExampleSavesAfterATickCommandThatIsNotANumber(@TempDir Path world) throws Exception {
		InputStream in = System.in;
		// "tick ten" has no number, yet stop must still run and save.
		System.setIn(new ByteArrayInputStream("join Steve\ntick 100\ntick ten\nstop\n".getBytes(StandardCharsets.UTF_8)));
		try {
			// It is looked up by name because a class in the default package cannot be imported
			// here.
			Class.forName("PillsServer").getMethod("main", String[].class).invoke(null, (Object) new String[]{world.toString()});
		} finally {
			System.setIn(in);
		}
		// These are the files the save writes under the world folder.
		assertTrue(Files.exists(world.resolve("data/norvatia_mapvars.json")));
		assertTrue(Files.exists(world.resolve("playerdata/Steve.json")));
	}
}
