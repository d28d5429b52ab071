/*
 * Picks a random effect for the black pill and stores it in the world's shared pill data. When the
 * effect differs from three other pills' effects, it schedules the next pill's assignment. A fresh
 * Math.random draw is saved as Set_Black_pill and mapped through 17 consecutive bands to an effect
 * name, and every write is followed by syncData. A clash makes the procedure call itself again
 * with the same world. Otherwise an anonymous listener on the Forge event bus waits five server
 * ticks and then runs SetorangepointspillProcedure.
 */
package norvatia.procedures;

import java.util.HashMap;
import java.util.Map;

import norvatia.JustTheBindingOfIsaacPillsMod;
import norvatia.JustTheBindingOfIsaacPillsModVariables;

import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SetblackpillProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing world key logs a warning and a key mapped to null returns quietly; either way
		// nothing is drawn and no later pill is scheduled.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure Setblackpill!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		{
			// The code relies on every MapVariables.get(world) in this method returning this same
			// object, so a value written through one call is read back through the next.
			JustTheBindingOfIsaacPillsModVariables.MapVariables _mapVars = JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world);
			// Math.random returns at least 0 and less than 1, the span the bands below divide.
			_mapVars.Set_Black_pill = Math.random();
			// The sync comes before an effect is chosen, so clients first get the new roll with
			// the old effect and then the effect in a second message.
			_mapVars.syncData(world);
		}
		// Each of the 17 effects gets an equal share of the roll
		if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0 && (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.0588235294117647) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Health up");
			// Every branch syncs right after writing, so the chosen name reaches all clients in a
			// full WorldSavedDataSyncMessage.
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.0588235294117648
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.1176470588235294) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Health down");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.1176470588235295
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.1764705882352941) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Power pill!");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.1764705882352942
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.2352941176470588) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("???");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.2352941176470589
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.2941176470588235) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Bad trip");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.2941176470588236
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.3529411764705882) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Balls of Steel");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.3529411764705883
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.4117647058823529) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Full Health");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.411764705882353
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.4705882352941176) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("I'm Excited");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.4705882352941177
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.5294117647058824) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("I'm Drowsy");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.5294117647058825
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.5882352941176471) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Tears up");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.5882352941176472
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.6470588235294118) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Tears down");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.6470588235294119
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.7058823529411765) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Explosive Diarrhea");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.7058823529411766
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.7647058823529412) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Paralysis");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.7647058823529413
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.823529411764706) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("I can see forever");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.8235294117647061
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.8823529411764706) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Percs");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.8823529411764707
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= 0.9411764705882353) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Gulp");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) >= 0.9411764705882354
				&& (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_pill) <= (17 / 17d)) {
			// The last band's upper limit is 17/17d, exactly 1.0, which no Math.random result
			// reaches.
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect = ("Amnesia");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		}
		// Re-roll if this pill got the same effect as the orange, red/white or red/white points pill
		if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_pill_effect)) {
			// Each nested call draws a new Set_Black_pill and runs every check again, so this
			// repeats until the effect differs from all three.
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			// Nothing runs in this call after the nested one returns, so only the innermost call,
			// the one that reaches the else branch, schedules the next pill.
			SetblackpillProcedure.executeProcedure($_dependencies);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_pill_effect)) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			SetblackpillProcedure.executeProcedure($_dependencies);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_points_effect)) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			SetblackpillProcedure.executeProcedure($_dependencies);
		} else {
			// Assign the next pill's effect after 5 server ticks
			new Object() {
				// ticks counts finished server ticks since start, and waitTicks is the threshold,
				// stored as a float and compared with the int counter.
				private int ticks = 0;
				private float waitTicks;
				private IWorld world;

				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					// Registering this instance subscribes its @SubscribeEvent tick method to
					// Forge's main bus; world is kept for run, which passes it on.
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				@SubscribeEvent
				public void tick(TickEvent.ServerTickEvent event) {
					// The tick event fires in two phases, and only END counts, so each server tick
					// adds exactly one.
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						// With waitTicks 5, ticks reaches 5 at the end of the fifth server tick
						// after start, and run fires then.
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				private void run() {
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("world", world);
					// The next step of the assignment chain gets the same world.
					SetorangepointspillProcedure.executeProcedure($_dependencies);
					// Unregistering right after the call keeps later ticks from running it again,
					// so each listener fires once.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
		}
	}
}
