/*
 * Grants advancements to a player from world-level flags and per-player counters, checked on each
 * player tick. GlobalTrigger, subscribed to the Forge event bus, fills a dependency map for each
 * PlayerTickEvent in its END phase and calls executeProcedure, which reads only entity and world
 * from it. The phd advancement needs all seventeen pill discovery flags in the world's
 * MapVariables to be true. Five others depend on thresholds of the player's capability counters.
 * Each grant applies only when the entity is a ServerPlayerEntity and func_192105_a() on its
 * progress returns false.
 */
package norvatia.procedures;

import java.util.HashMap;
import java.util.Map;

import norvatia.JustTheBindingOfIsaacPillsMod;
import norvatia.JustTheBindingOfIsaacPillsModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class GivePHDatributeProcedure {

	/**
	 * Returns early with no grant when entity or world is missing or null, logging a warning only
	 * when the key itself is absent.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency entity for procedure GivePHDatribute!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				JustTheBindingOfIsaacPillsMod.LOGGER.warn("Failed to load dependency world for procedure GivePHDatribute!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// The chain short-circuits, so evaluation stops at the first flag that is false and phd is
		// skipped; the Amnesia procedure clears these flags, which makes this condition false
		// again.
		if (JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).orange_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Red_white_points_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_points_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_blue_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_red_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_yellow_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Yellow_orange_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Blue_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_blue_white_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_points_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Orange_red_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).Black_yellow_pill_discover
				&& JustTheBindingOfIsaacPillsModVariables.MapVariables.get(world).White_black_pill_discover) {
			if (entity instanceof ServerPlayerEntity) {
				// The advancement is looked up by its resource location through the player's
				// field_71133_b.func_191949_aK(), and the player's progress for it comes from
				// func_192039_O().
				Advancement _adv = ((ServerPlayerEntity) entity).field_71133_b.func_191949_aK()
						.func_192778_a(new ResourceLocation("norvatia:phd"));
				AdvancementProgress _ap = ((ServerPlayerEntity) entity).func_192039_O().func_192747_a(_adv);
				// Only while func_192105_a() returns false does it pass each criteria string from
				// func_192107_d() to func_192750_a, so later ticks do nothing here once that check
				// returns true.
				if (!_ap.func_192105_a()) {
					for (String criteria : _ap.func_192107_d())
						((ServerPlayerEntity) entity).func_192039_O().func_192750_a(_adv, criteria);
				}
			}
		}
		// If the entity lacks the player variables capability, orElse supplies a new
		// PlayerVariables, so the threshold is tested against that fresh instance's field value
		// instead of stored data.
		if ((entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JustTheBindingOfIsaacPillsModVariables.PlayerVariables())).Taken_pills_on_a_live >= 1) {
			if (entity instanceof ServerPlayerEntity) {
				Advancement _adv = ((ServerPlayerEntity) entity).field_71133_b.func_191949_aK()
						.func_192778_a(new ResourceLocation("norvatia:ifoundpills"));
				AdvancementProgress _ap = ((ServerPlayerEntity) entity).func_192039_O().func_192747_a(_adv);
				if (!_ap.func_192105_a()) {
					for (String criteria : _ap.func_192107_d())
						((ServerPlayerEntity) entity).func_192039_O().func_192750_a(_adv, criteria);
				}
			}
		}
		// Thresholds nest: a Taken_pills_on_a_live of 50 passes both this check and the one above,
		// so a single tick can grant ifoundpills and addicted together.
		if ((entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JustTheBindingOfIsaacPillsModVariables.PlayerVariables())).Taken_pills_on_a_live >= 50) {
			if (entity instanceof ServerPlayerEntity) {
				Advancement _adv = ((ServerPlayerEntity) entity).field_71133_b.func_191949_aK()
						.func_192778_a(new ResourceLocation("norvatia:addicted"));
				AdvancementProgress _ap = ((ServerPlayerEntity) entity).func_192039_O().func_192747_a(_adv);
				if (!_ap.func_192105_a()) {
					for (String criteria : _ap.func_192107_d())
						((ServerPlayerEntity) entity).func_192039_O().func_192750_a(_adv, criteria);
				}
			}
		}
		if ((entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JustTheBindingOfIsaacPillsModVariables.PlayerVariables())).Horse_pills_taken >= 1) {
			if (entity instanceof ServerPlayerEntity) {
				Advancement _adv = ((ServerPlayerEntity) entity).field_71133_b.func_191949_aK()
						.func_192778_a(new ResourceLocation("norvatia:theyarenotforhorses"));
				AdvancementProgress _ap = ((ServerPlayerEntity) entity).func_192039_O().func_192747_a(_adv);
				if (!_ap.func_192105_a()) {
					for (String criteria : _ap.func_192107_d())
						((ServerPlayerEntity) entity).func_192039_O().func_192750_a(_adv, criteria);
				}
			}
		}
		// With Horse_pills_taken at 15, theyarenotforhorses from the check above and addictedbig
		// here both qualify in the same tick.
		if ((entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JustTheBindingOfIsaacPillsModVariables.PlayerVariables())).Horse_pills_taken >= 15) {
			if (entity instanceof ServerPlayerEntity) {
				Advancement _adv = ((ServerPlayerEntity) entity).field_71133_b.func_191949_aK()
						.func_192778_a(new ResourceLocation("norvatia:addictedbig"));
				AdvancementProgress _ap = ((ServerPlayerEntity) entity).func_192039_O().func_192747_a(_adv);
				if (!_ap.func_192105_a()) {
					for (String criteria : _ap.func_192107_d())
						((ServerPlayerEntity) entity).func_192039_O().func_192750_a(_adv, criteria);
				}
			}
		}
		// Goldenpilluses has a single threshold: 24 grants nothing here, while 25 or more grants
		// luckyday_ii.
		if ((entity.getCapability(JustTheBindingOfIsaacPillsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JustTheBindingOfIsaacPillsModVariables.PlayerVariables())).Goldenpilluses >= 25) {
			if (entity instanceof ServerPlayerEntity) {
				Advancement _adv = ((ServerPlayerEntity) entity).field_71133_b.func_191949_aK()
						.func_192778_a(new ResourceLocation("norvatia:luckyday_ii"));
				AdvancementProgress _ap = ((ServerPlayerEntity) entity).func_192039_O().func_192747_a(_adv);
				if (!_ap.func_192105_a()) {
					for (String criteria : _ap.func_192107_d())
						((ServerPlayerEntity) entity).func_192039_O().func_192750_a(_adv, criteria);
				}
			}
		}
	}

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		/**
		 * Receives each PlayerTickEvent; the phase test lets only the END event through, so each
		 * tick calls executeProcedure once rather than twice.
		 */
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			if (event.phase == TickEvent.Phase.END) {
				Entity entity = event.player;
				World world = entity.field_70170_p;
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				// A new map is built each tick; x, y and z are stored as boxed Double values and
				// event as the event object, but executeProcedure reads only entity and world.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}
}
