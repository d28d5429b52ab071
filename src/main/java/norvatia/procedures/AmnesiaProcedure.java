/*
 * Applies the Amnesia pill effect from a map of dependencies. After checking that entity, x, y, z
 * and world are all present, it takes one of two paths: when world.func_201670_d() is false it
 * announces the pill in the server chat, and when it is true it plays the negative_pill sound and
 * schedules the amnesia sound 20 client ticks later. The delayed sound uses an anonymous listener
 * registered on the Forge event bus, which counts client ticks and removes itself once it has
 * played. On either path it then clears all seventeen pill discovery flags held in the world's
 * MapVariables, calling syncData after each one.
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

public class AmnesiaProcedure {
	/**
	 * Takes its inputs by key from the map; any missing or null value ends the call before any
	 * message, sound or flag change happens.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is absent logs a warning, while a key present with a null value returns
		// silently; the same pattern repeats for x, y, z and world.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency entity for procedure Amnesia!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency x for procedure Amnesia!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency y for procedure Amnesia!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency z for procedure Amnesia!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure Amnesia!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Coordinates may arrive boxed as Integer or Double: an Integer 5 unboxes and widens to
		// 5.0, while a Double is unboxed as is; any other type makes the cast throw
		// ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		if (!world.func_201670_d()) {
			// getCurrentServer can return null, so the message is skipped when no server is
			// running; the text is entity.func_145748_c_() as a string followed by " has get:
			// Amnesia", sent with the SYSTEM chat type.
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			if (mcserv != null)
				mcserv.func_184103_al().func_232641_a_(
						new StringTextComponent(entity.func_145748_c_().getString() + " has get: " + "Amnesia"),
						ChatType.SYSTEM, Util.field_240973_b_);
		}
		// Both sounds are played at the given x, y, z with volume 1 and pitch 1; the first,
		// negative_pill, plays at once in the NEUTRAL category.
		if (world.func_201670_d()) {
			if (world instanceof World && !world.func_201670_d()) {
				((World) world).func_184133_a(null, new BlockPos((int) x, (int) y, (int) z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("norvatia:negative_pill")),
						SoundCategory.NEUTRAL, 1, 1);
			} else {
				((World) world).func_184134_a(x, y, z,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("norvatia:negative_pill")),
						SoundCategory.NEUTRAL, 1, 1, false);
			}
			// plays the amnesia sound once the given number of client ticks has passed
			new Object() {
				// Counts END-phase client ticks seen since start registered this listener.
				private int ticks = 0;
				private float waitTicks;
				private IWorld world;

				// Registers this object on the Forge event bus so tick receives ClientTickEvent;
				// the x, y and z that run uses are captured from the enclosing method.
				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				@SubscribeEvent
				public void tick(TickEvent.ClientTickEvent event) {
					// ClientTickEvent fires in both START and END phases, so counting only END
					// adds one per tick: with waitTicks 20, run fires on the 20th END event.
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				private void run() {
					if (world instanceof World && !world.func_201670_d()) {
						((World) world).func_184133_a(null, new BlockPos((int) x, (int) y, (int) z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("norvatia:amnesia")),
								SoundCategory.PLAYERS, 1, 1);
					} else {
						((World) world).func_184134_a(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("norvatia:amnesia")),
								SoundCategory.PLAYERS, 1, 1, false);
					}
					// Unregistering right after playing stops tick from calling run again on later
					// ticks, so the amnesia sound plays once per listener.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 20);
		}
		// Runs after either branch above: each of the seventeen discovery flags is set false and
		// immediately pushed with syncData(world), giving seventeen syncData calls per execution.
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).orange_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_points_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_points_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_blue_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_red_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_yellow_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Yellow_orange_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Blue_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_white_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_points_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_red_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_black_pill_discover = false;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
	}
}
