/*
 * Announces the effect and marks up to two random pill types as discovered in the per-world
 * MapVariables, reading its inputs from a dependency map. executeProcedure validates entity, x, y
 * and z, then world. Depending on world.func_201670_d(), it either sends a system chat line
 * through the running server or plays a pill sound and schedules a second one twenty client ticks
 * later. A loop outside that check then draws Math.random() twice into the shared
 * I_can_see_forever variable. Each draw sets the discovery flag whose seventeenth of the range
 * contains the value, calling syncData(world) after each write. These are the same flags
 * HorseAmnesiaProcedure clears.
 */
package norvatia.procedures;

import java.util.Map;

import norvatia.JustTheBindingOfIsaacPillsMod;
import norvatia.JustTheBindingOfIsaacPillsModVariables;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class HorseIcanseeforeverProcedure {

	/**
	 * Requires the keys entity, x, y, z and world, and returns before any effect on the first null
	 * value.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning and returns; a key present with a null value returns
		// without logging.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency entity for procedure HorseIcanseeforever!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency x for procedure HorseIcanseeforever!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency y for procedure HorseIcanseeforever!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency z for procedure HorseIcanseeforever!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure HorseIcanseeforever!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// An Integer coordinate is widened, so 3 becomes 3.0, and a Double is unboxed; any other
		// boxed type throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// Runs only when func_201670_d() returns false, while the block below needs it to return
		// true, so a call takes one path or the other.
		if (!world.func_201670_d()) {
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			// Nothing is sent when getCurrentServer() returns null; otherwise the text is the
			// string of entity.func_145748_c_() plus " has get: I CAN SEE FOREVER", sent with
			// ChatType.SYSTEM.
			if (mcserv != null)
				mcserv.func_184103_al().func_232641_a_(new StringTextComponent(entity.func_145748_c_().getString() + " has get: " + "I CAN SEE FOREVER"),
						ChatType.SYSTEM, Util.field_240973_b_);
		}
		if (world.func_201670_d()) {
			// Plays horse_pill, looked up by registry id. The first form places it at the
			// coordinates truncated to a BlockPos, so x = -2.7 gives -2. The second uses the exact
			// doubles.
			if (world instanceof World && !world.func_201670_d())
				((World) world).func_184133_a(null, new BlockPos((int) x, (int) y, (int) z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("norvatia:horse_pill")),
						SoundCategory.PLAYERS, 1, 1);
			else
				((World) world).func_184134_a(x, y, z,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("norvatia:horse_pill")),
						SoundCategory.PLAYERS, 1, 1, false);
			// plays the effect sound once the given number of client ticks has passed
			new Object() {
				// Counts END-phase client ticks since registration.
				private int ticks = 0;
				// Threshold from start; the 20 passed below means run fires on the twentieth
				// counted tick.
				private float waitTicks;
				// World used by run; x, y and z are read from the enclosing method as captured
				// locals.
				private IWorld world;

				// Registration on MinecraftForge.EVENT_BUS is what routes ClientTickEvent to tick.
				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				@SubscribeEvent
				public void tick(TickEvent.ClientTickEvent event) {
					// START phases are ignored, so each client tick increments the counter once.
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						// Once ticks reaches waitTicks, run is called, for example on the
						// twentieth END phase when waitTicks is 20.
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				// Plays horse_icsf under SoundCategory.PLAYERS, using the same two placement forms
				// as the first sound.
				private void run() {
					if (world instanceof World && !world.func_201670_d())
						((World) world).func_184133_a(null, new BlockPos((int) x, (int) y, (int) z),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("norvatia:horse_icsf")),
								SoundCategory.PLAYERS, 1, 1);
					else
						((World) world).func_184134_a(x, y, z,
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("norvatia:horse_icsf")),
								SoundCategory.PLAYERS, 1, 1, false);
					// Without this, run would fire on every tick after the threshold, since ticks
					// keeps rising and never drops back below waitTicks.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 20);
		}
		// twice: roll a random number and mark the pill type in that seventeenth of the range as discovered
		for (int index0 = 0; index0 < 2; index0++) {
			// Math.random() returns a value from 0.0 up to but not including 1.0; it is stored in
			// the shared MapVariables field and synced, and the tests below read it back through
			// fresh MapVariables.get(world) calls.
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever = Math.random();
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			// Bin edges are multiples of 1/17, about 0.0588235294117647, and the first matching
			// test wins. For example, a roll of 0.5 fails the first eight tests and meets
			// 0.4705882352941177 <= 0.5 <= 0.5294117647058824, so Yellow_orange_pill_discover is
			// set.
			if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.0
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.0588235294117647) {
				// Every branch writes exactly one flag to true and follows it with its own
				// syncData(world) call.
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).orange_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.0588235294117648
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.1176470588235294) {
				// A roll of 0.1 lands here, since 0.0588235294117648 <= 0.1 <= 0.1176470588235294.
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.1176470588235295
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.1764705882352941) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_points_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.1764705882352942
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.2352941176470588) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.2352941176470589
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.2941176470588235) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_points_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.2941176470588236
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.3529411764705882) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_blue_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.3529411764705883
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.4117647058823529) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_red_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.411764705882353
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.4705882352941176) {
				// A roll of 0.42 lands here, since 0.411764705882353 <= 0.42 <=
				// 0.4705882352941176.
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_yellow_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.4705882352941177
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.5294117647058824) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Yellow_orange_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.5294117647058825
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.5882352941176471) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.5882352941176472
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.6470588235294118) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Blue_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.6470588235294119
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.7058823529411765) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_white_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.7058823529411766
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.7647058823529412) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.7647058823529413
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.823529411764706) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_points_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.8235294117647061
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.8823529411764706) {
				// A roll of 0.85 lands here, since 0.8235294117647061 <= 0.85 <=
				// 0.8823529411764706.
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_red_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.8823529411764707
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 0.9411764705882353) {
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			} else if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever >= 0.9411764705882354
					&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).I_can_see_forever <= 1.0) {
				// The last bin runs from 16/17 up to 1.0; because Math.random() stays below 1.0, a
				// roll such as 0.97 lands here.
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_black_pill_discover = true;
				JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			}
		}
	}
}
