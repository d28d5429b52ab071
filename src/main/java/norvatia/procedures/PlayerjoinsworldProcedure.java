/*
 * On each player login, gives the world its pill effects if it has none yet; an empty
 * Orange_pill_effect is the sign. GlobalTrigger, registered through @Mod.EventBusSubscriber, puts
 * the player's world and the event into a map and calls executeProcedure. That procedure then
 * draws Golden_pill_roll, syncs it and starts the assignment chain at SetorangepillProcedure.
 */
package norvatia.procedures;

import java.util.HashMap;
import java.util.Map;

import norvatia.JustTheBindingOfIsaacPillsMod;
import norvatia.JustTheBindingOfIsaacPillsModVariables;

import net.minecraft.world.IWorld;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class PlayerjoinsworldProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing world key logs a warning, while a key mapped to null returns quietly; in both
		// cases nothing is assigned.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure Playerjoinsworld!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// The first join of a world whose pills have no effects yet gives them their effects, and draws the first golden pill's roll
		if ((JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_pill_effect).equals("")) {
			// A value in [0, 1), drawn only on this first assignment and synced to clients at
			// once.
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Golden_pill_roll = Math.random();
			JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).syncData(world);
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			SetorangepillProcedure.executeProcedure($_dependencies);
		}
	}

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("world", event.getPlayer().field_70170_p);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}
}
