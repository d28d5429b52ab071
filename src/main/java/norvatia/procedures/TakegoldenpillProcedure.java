package norvatia.procedures;

import java.util.HashMap;
import java.util.Map;

import norvatia.JustTheBindingOfIsaacPillsMod;
import norvatia.JustTheBindingOfIsaacPillsModVariables;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;

public class TakegoldenpillProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each check returns when the value is null, but it warns only when the key is missing, so
		// a key mapped to null stops the procedure without a log line.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency entity for procedure Takegoldenpill!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency x for procedure Takegoldenpill!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency y for procedure Takegoldenpill!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency z for procedure Takegoldenpill!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure Takegoldenpill!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// A coordinate may arrive as an Integer or a Double; any other boxed type fails the cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		{
			// If the entity has no capability, orElse hands back a new PlayerVariables that
			// nothing keeps, so the added use is not stored.
			JustTheBindingOfIsaacPillsModVariables.PlayerVariables _vars = entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new JustTheBindingOfIsaacPillsModVariables.PlayerVariables());
			_vars.Goldenpilluses = _vars.Goldenpilluses + 1;
		}
		// The server draws each roll ahead and syncs it, so the client, which runs first, plays the sounds of the effect that the server runs
		double golden_pill_roll = JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Golden_pill_roll;
		// Each of the 17 effects gets an equal share of the roll, as when the pills get their effects; only Amnesia and I can see forever have a procedure
		if (golden_pill_roll >= 0.7647058823529413 && golden_pill_roll <= 0.823529411764706) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("world", world);
			IcanseeforeverProcedure.executeProcedure($_dependencies);
		} else if (golden_pill_roll >= 0.9411764705882354 && golden_pill_roll <= 1.0) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("world", world);
			AmnesiaProcedure.executeProcedure($_dependencies);
		}
		// The fresh roll is drawn only after the effect has run, and only where func_201670_d is
		// false. It is then synced, so the next use on either side reads this same roll.
		if (!world.func_201670_d()) {
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Golden_pill_roll = Math.random();
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
