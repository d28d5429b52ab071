package norvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundNBT;

class SaveLoadTest {
	// J11: a server that stops and starts again on the same folder reads back the pills and the players' counters
	@Test
	void theWorldKeepsItsPillsThroughARestart(@TempDir Path world) {
		Host first = Host.withPills(world);
		first.use("Steve", "orangepill", 2);
		first.use("Steve", "orangehorsepill", 1);
		String saved = first.map().func_189551_b(new CompoundNBT()).toString();
		first.stop();

		Host second = new Host(world);
		second.join("Steve");
		second.tick(10);
		assertEquals(saved, second.map().func_189551_b(new CompoundNBT()).toString());
		assertEquals(2, Host.vars(second.player("Steve")).Taken_pills_on_a_live);
		assertEquals(1, Host.vars(second.player("Steve")).Horse_pills_taken);
		assertEquals(0, second.count("Please wait until pills get added to the world"));
		second.stop();
	}
}
