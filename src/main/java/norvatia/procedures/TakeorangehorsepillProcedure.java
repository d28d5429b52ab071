/*
 * Runs the orange horse pill effect. After checking its five inputs, it adds one to the entity's
 * horse pill count and marks the orange pill as discovered in the world's shared variables, then
 * syncs them. It passes the same inputs on to the horse amnesia or horse I-can-see-forever
 * procedure, depending on the orange pill effect stored for the world. Any other stored effect
 * ends the procedure with no further action.
 */
package norvatia.procedures;

import java.util.HashMap;
import java.util.Map;

import norvatia.JustTheBindingOfIsaacPillsMod;
import norvatia.JustTheBindingOfIsaacPillsModVariables;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;

public class TakeorangehorsepillProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key is logged, while a key present with a null value returns silently. Either
		// way, nothing below runs.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency entity for procedure Takeorangehorsepill!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency x for procedure Takeorangehorsepill!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency y for procedure Takeorangehorsepill!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency z for procedure Takeorangehorsepill!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure Takeorangehorsepill!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Coordinates may arrive boxed as Integer or Double; an Integer 5 becomes 5.0, and the
		// procedures below receive Double.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		{
			// Without the capability, orElse gives a fresh PlayerVariables. The increment then
			// changes only that object, which is dropped.
			JustTheBindingOfIsaacPillsModVariables.PlayerVariables _vars = entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new JustTheBindingOfIsaacPillsModVariables.PlayerVariables());
			_vars.Horse_pills_taken = _vars.Horse_pills_taken + 1;
		}
		// The flag is set before syncData so that the sync carries it.
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).orange_pill_discover = true;
		JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
		// The match is exact and case-sensitive against the text stored in the world's variables.
		if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_pill_effect).equals("Amnesia")) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("world", world);
			HorseAmnesiaProcedure.executeProcedure($_dependencies);
		} else if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_pill_effect).equals("I can see forever")) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("world", world);
			HorseIcanseeforeverProcedure.executeProcedure($_dependencies);
		}
	}
}
