/*
 * Gives the tests a server on a world folder and helpers to join players, tick, use pill items and
 * read the mod's map and player variables. It also searches everything printed to standard output
 * since this host was made. Class initialisation copies System.out into a shared buffer and loads
 * the mods, once, before any host exists.
 */
package norvatia;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

// The tests' side of the host: the mod loaded through the stand-in, a server on a world folder, and what it printed.
final class Host {
	private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

	static {
		PrintStream console = System.out;
		// Every byte still reaches the console and is also kept in PRINTED, which printed and
		// count search.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				PRINTED.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
				PRINTED.write(b, off, len);
			}
		}, true));
		ModLoader.loadMods();
	}

	final MinecraftServer server;
	/**
	 * Field initialisers run before the constructor body, so start marks the buffer length at
	 * creation and later reads skip the output of earlier hosts.
	 */
	private final int start = PRINTED.size();

	Host(Path folder) {
		server = new MinecraftServer(folder.toFile());
	}

	// a world where Steve has joined and the pills have their effects
	static Host withPills(Path folder) {
		Host host = new Host(folder);
		host.join("Steve");
		// The first join rolls seventeen effects at 5 ticks each, which is 85 ticks, so 100 ticks
		// leave them all set.
		host.tick(100);
		return host;
	}

	ServerPlayerEntity join(String name) {
		return server.func_184103_al().login(name);
	}

	ServerPlayerEntity player(String name) {
		return server.func_184103_al().getPlayerByUsername(name);
	}

	// a tick of the game: the server's, then the players' client's
	void tick(int times) {
		for (int i = 0; i < times; i++) {
			server.tick();
			Minecraft.func_71410_x().func_71407_l();
		}
	}

	void use(String name, String item, int times) {
		for (int i = 0; i < times; i++)
			server.func_184103_al().useItem(player(name), new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("norvatia", item))));
	}

	ServerWorld world() {
		return server.func_71218_a(World.field_234918_g_);
	}

	JustTheBindingOfIsaacPillsModVariables.MapVariables map() {
		return JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world());
	}

	void setOrangeEffect(String effect) {
		map().Orange_pill_effect = effect;
		map().syncData(world());
	}

	static JustTheBindingOfIsaacPillsModVariables.PlayerVariables vars(Entity entity) {
		// Returns null rather than a fresh object when the entity has no capability, so a missing
		// capability shows up in the test as a NullPointerException.
		return entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	String printed() {
		return new String(Arrays.copyOfRange(PRINTED.toByteArray(), start, PRINTED.size()), StandardCharsets.UTF_8);
	}

	int count(String text) {
		String printed = printed();
		int count = 0;
		// The next search starts one character past the last hit, so overlapping matches count: aa
		// in aaa counts 2.
		for (int at = printed.indexOf(text); at >= 0; at = printed.indexOf(text, at + 1))
			count++;
		return count;
	}

	// lets the timers of the mod run out, so that none reaches the next test's server, then stops (and saves)
	void stop() {
		// The sounds' 20-tick delays end well inside these 100 ticks.
		tick(100);
		server.stop();
	}

	static List<String> effects(JustTheBindingOfIsaacPillsModVariables.MapVariables v) {
		return Arrays.asList(v.Orange_pill_effect, v.Red_white_pill_effect, v.Red_white_points_effect, v.Black_pill_effect, v.Orange_points_pill_effect,
				v.Black_blue_pill, v.Black_red_pill, v.White_yellow_pill, v.Yellow_orange_pill, v.White_blue_pill, v.Blue_pill, v.White_blue_white_pill,
				v.White_pill, v.White_points_pill, v.Orange_red_pill, v.Black_yellow_pill, v.White_black_pill);
	}

	// in the order of IcanseeforeverProcedure's seventeen ranges
	static List<Boolean> discovered(JustTheBindingOfIsaacPillsModVariables.MapVariables v) {
		// Index i is the pill whose slice is i/17 to (i+1)/17: a roll of 0.5 gives 0.5 × 17 = 8.5,
		// so index 8, Yellow_orange_pill_discover.
		return Arrays.asList(v.orange_pill_discover, v.Red_white_pill_discover, v.Red_white_points_pill_discover, v.Black_pill_discover,
				v.Orange_points_pill_discover, v.Black_blue_pill_discover, v.Black_red_pill_discover, v.White_yellow_pill_discover,
				v.Yellow_orange_pill_discover, v.White_blue_pill_discover, v.Blue_pill_discover, v.White_blue_white_pill_discover, v.White_pill_discover,
				v.White_points_pill_discover, v.Orange_red_pill_discover, v.Black_yellow_pill_discover, v.White_black_pill_discover);
	}
}
