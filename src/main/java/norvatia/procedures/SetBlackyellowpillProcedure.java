/*
 * Picks a random effect name for the black-yellow pill slot in the per-world MapVariables store,
 * then moves on to the white-black pill. One Math.random() roll is kept in Set_Black_yellow_pill
 * and mapped onto one of seventeen equal-width bands, and each band names one effect. If the
 * chosen name equals any of fifteen other pill values held in the same store, the method calls
 * itself to roll again. Once a name matches none of them, a one-shot server tick listener waits
 * five ticks and then runs SetWhiteblackpillProcedure with the same world.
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

/**
 * Has only a static entry point and keeps no fields of its own. All data it reads and writes lives
 * in the MapVariables object returned for the given world.
 */
public class SetBlackyellowpillProcedure {
	/**
	 * Expects the key "world" to be bound to an IWorld. The value is cast without a type check, so
	 * any other type throws ClassCastException at the cast below.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			// A key that is present but mapped to null returns silently. Only a missing key logs a
			// warning before returning.
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure SetBlackyellowpill!");
			return;
		}
		// Every read and write below goes through MapVariables.get(world), so all values come from
		// the store for this world.
		IWorld world = (IWorld) dependencies.get("world");
		// Math.random() returns a value in [0, 1), so the upper bound of 1 in the last band is
		// never reached exactly. The roll is kept in the store, and the band tests below read it
		// back from there.
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill = Math.random();
		// syncData is called after each write to the store: here for the roll, and in every branch
		// below for the chosen name.
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.05882352941176470)) {
			// The name is stored as a plain String, and the equals checks further down compare it
			// with the other pill values.
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Health up");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.05882352941176480
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.11764705882352940)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Health down");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.11764705882352950
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.17647058823529410)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Power pill!");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.17647058823529420
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.23529411764705880)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("???");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.23529411764705890
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.29411764705882350)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Bad trip");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.29411764705882360
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.35294117647058820)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Balls of Steel");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.35294117647058830
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.41176470588235290)) {
			// A roll of 0.40 falls between about 0.3529 and 0.4118, so it reaches this seventh
			// band.
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Full Health");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.41176470588235300
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.47058823529411760)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("I'm Excited");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.47058823529411770
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.52941176470588240)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("I'm Drowsy");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.52941176470588250
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.58823529411764710)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Tears up");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.58823529411764720
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.64705882352941180)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Tears down");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.64705882352941190
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.70588235294117650)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Explosive Diarrhea");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.70588235294117660
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.76470588235294120)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Paralysis");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.76470588235294130
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.82352941176470590)) {
			// The bands are tested in rising order, and the else-if chain stops at the first band
			// whose bounds contain the roll.
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("I can see forever");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.82352941176470610
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.88235294117647060)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Percs");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.88235294117647070
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 0.94117647058823530)) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Gulp");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill >= 0.94117647058823540
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Set_Black_yellow_pill <= 1)) {
			// The last band runs from about 0.9412 up to 1, so a roll such as 0.97 selects
			// "Amnesia".
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill = (String) ("Amnesia");
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		}
		// Compares the new name with fifteen other pill values from the same store, calling equals
		// on Black_yellow_pill. The chain stops at the first value that matches, and every match
		// leads to the same re-roll.
		if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_pill_effect)) {
			{
				// A new dependency map holding only the world is built for the recursive call.
				// That call overwrites both Set_Black_yellow_pill and Black_yellow_pill with a new
				// roll and a new name.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				// After the recursive call returns, this call does nothing more, because the tick
				// listener sits only in the final else. Only the innermost call, whose name
				// matched none of the fifteen values, schedules the next procedure. So each
				// top-level call registers at most one listener.
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_pill_effect)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_points_effect)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_effect)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_points_pill_effect)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_blue_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				// The same re-roll applies when the name equals Black_blue_pill. Every branch in
				// this chain has an identical body and differs only in the store value it compares
				// against.
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_red_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_yellow_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Yellow_orange_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Blue_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				// If the name equals Blue_pill, it is rolled again in the same way as every
				// earlier match.
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_white_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_red_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill).equals(JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_points_pill)) {
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				// This is the last of the fifteen comparisons. A name that survives it goes on to
				// the deferred step below.
				SetBlackyellowpillProcedure.executeProcedure($_dependencies);
			}
		} else {
			// Reached only when the name matches none of the fifteen values. This anonymous
			// listener runs the next procedure a few ticks later rather than within the current
			// call.
			new Object() {
				// Counts END-phase server ticks seen since start() registered the listener.
				private int ticks = 0;
				// Held as a float and compared against the int tick counter. The int passed to
				// start() widens to it without loss for small delays such as 5.
				private float waitTicks;
				// Keeps the world for run(), because the event handler receives no dependency map
				// of its own.
				private IWorld world;

				// Stores the delay, subscribes this object to the Forge event bus so that tick()
				// begins receiving server tick events, and then records the world.
				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				// The ServerTickEvent parameter type decides which events the bus delivers to this
				// handler.
				@SubscribeEvent
				public void tick(TickEvent.ServerTickEvent event) {
					// Server ticks fire in both a START and an END phase. Counting only END gives
					// one increment per tick, so with waitTicks of 5, run() fires at the end of
					// the fifth tick after registration.
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						// Because of the >= test, run() still fires once the count reaches or
						// passes the delay.
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				private void run() {
					// Builds the same single-key dependency map layout that executeProcedure
					// expects.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("world", this.world);
					// Hands the same world to the procedure that picks the white-black pill.
					SetWhiteblackpillProcedure.executeProcedure($_dependencies);
					// Unregistering after the call makes the listener run once. Without it, every
					// later server tick would run SetWhiteblackpillProcedure again.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
		}
	}
}
