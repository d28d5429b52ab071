/*
 * Keeps the mod's pill state in two stores: world-wide data kept on the server and mirrored to
 * clients, and three counters attached to player entities. The server's copy lives in saved data
 * under DATA_NAME. Each change goes through syncData, which sends the whole set in a
 * WorldSavedDataSyncMessage; the client handler swaps it into a static client copy. A player who
 * logs in gets the same message. Player counters use a capability registered at common setup and
 * attached by a serializable provider. They are copied to the new player entity on respawn, and
 * one of them is copied only when the player did not die.
 */
package norvatia;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class JustTheBindingOfIsaacPillsModVariables {
	public JustTheBindingOfIsaacPillsModVariables(JustTheBindingOfIsaacPillsModElements elements) {
		// The message is registered with its encoder, its decoding constructor and its handler, so
		// each send and receive of pill data goes through those three members.
		elements.addNetworkMessage(WorldSavedDataSyncMessage.class, WorldSavedDataSyncMessage::buffer, WorldSavedDataSyncMessage::new,
				WorldSavedDataSyncMessage::handler);
		// Registering the class object, not an instance, subscribes only its static
		// @SubscribeEvent methods, here init.
		FMLJavaModLoadingContext.get().getModEventBus().register(JustTheBindingOfIsaacPillsModVariables.class);
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registration must come before any PlayerVariablesProvider is built, because the provider
		// reads PLAYER_VARIABLES_CAPABILITY when it is constructed; PlayerVariables::new is the
		// factory behind getDefaultInstance.
		CapabilityManager.INSTANCE.register(PlayerVariables.class, new PlayerVariablesStorage(), PlayerVariables::new);
	}

	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The message goes only to the player who joined and carries the full MapVariables, so a
		// new client starts with the server's pill data instead of the defaults in its client
		// copy.
		if (!event.getPlayer().field_70170_p.func_201670_d())
			JustTheBindingOfIsaacPillsMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) event.getPlayer()),
					new WorldSavedDataSyncMessage(MapVariables.get(event.getPlayer().field_70170_p)));
	}

	/**
	 * One effect name, one roll and one discover flag per pill, 17 of each, plus I_can_see_forever
	 * and Golden_pill_roll; saved with the world and copied whole to clients.
	 */
	public static class MapVariables extends WorldSavedData {
		public static final String DATA_NAME = "norvatia_mapvars";
		/**
		 * Effect names start as "" and stay so until assigned; PlayerjoinsworldProcedure treats an
		 * empty Orange_pill_effect as a world whose pills still need their effects.
		 */
		public String Orange_pill_effect = "";
		public String Red_white_pill_effect = "";
		public String Red_white_points_effect = "";
		public String Black_pill_effect = "";
		public String Orange_points_pill_effect = "";
		public String Black_blue_pill = "";
		public String Black_red_pill = "";
		public String White_yellow_pill = "";
		public String Yellow_orange_pill = "";
		public String White_blue_pill = "";
		public String Blue_pill = "";
		public String White_blue_white_pill = "";
		public String White_pill = "";
		public String White_points_pill = "";
		public String Orange_red_pill = "";
		public String Black_yellow_pill = "";
		public String White_black_pill = "";
		/**
		 * The random draw in [0, 1) that picked a pill's effect; SetblackpillProcedure stores its
		 * draw in Set_Black_pill and maps it to Black_pill_effect.
		 */
		public double set_pills_orange = 0;
		public double set_pills_red_white = 0;
		public double Set_Red_white_points_pill = 0;
		public double Set_Black_pill = 0;
		public double Set_orange_points_pill = 0;
		public double Set_Black_blue_pill = 0;
		public double Set_Black_red_pill = 0;
		public double Set_White_yellow_pill = 0;
		public double Set_Yellow_orange_pill = 0;
		public double Set_White_blue_pill = 0;
		public double Set_Blue_pill = 0;
		public double Set_White_blue_white_pill = 0;
		public double Set_White_pill = 0;
		public double Set_White_points_pill = 0;
		public double Set_Orange_red_pill = 0;
		public double Set_Black_yellow_pill = 0;
		public double Set_White_black_pill = 0;
		public double I_can_see_forever = 0;
		/**
		 * Drawn from Math.random by PlayerjoinsworldProcedure on the join that finds
		 * Orange_pill_effect empty.
		 */
		public double Golden_pill_roll = 0;
		public boolean orange_pill_discover = false;
		public boolean Red_white_pill_discover = false;
		public boolean Red_white_points_pill_discover = false;
		public boolean Black_pill_discover = false;
		public boolean Orange_points_pill_discover = false;
		public boolean Black_blue_pill_discover = false;
		public boolean Black_red_pill_discover = false;
		public boolean White_yellow_pill_discover = false;
		public boolean Yellow_orange_pill_discover = false;
		public boolean White_blue_pill_discover = false;
		public boolean Blue_pill_discover = false;
		public boolean White_blue_white_pill_discover = false;
		public boolean White_pill_discover = false;
		public boolean White_points_pill_discover = false;
		public boolean Orange_red_pill_discover = false;
		public boolean Black_yellow_pill_discover = false;
		public boolean White_black_pill_discover = false;
		public MapVariables() {
			super(DATA_NAME);
		}

		@Override
		public void func_76184_a(CompoundNBT nbt) {
			// Each key equals its field's name, and func_189551_b writes the same keys; a renamed
			// field must keep its key in both methods, or what is written is not what is read
			// back.
			Orange_pill_effect = nbt.func_74779_i("Orange_pill_effect");
			Red_white_pill_effect = nbt.func_74779_i("Red_white_pill_effect");
			Red_white_points_effect = nbt.func_74779_i("Red_white_points_effect");
			Black_pill_effect = nbt.func_74779_i("Black_pill_effect");
			Orange_points_pill_effect = nbt.func_74779_i("Orange_points_pill_effect");
			Black_blue_pill = nbt.func_74779_i("Black_blue_pill");
			Black_red_pill = nbt.func_74779_i("Black_red_pill");
			White_yellow_pill = nbt.func_74779_i("White_yellow_pill");
			Yellow_orange_pill = nbt.func_74779_i("Yellow_orange_pill");
			White_blue_pill = nbt.func_74779_i("White_blue_pill");
			Blue_pill = nbt.func_74779_i("Blue_pill");
			White_blue_white_pill = nbt.func_74779_i("White_blue_white_pill");
			White_pill = nbt.func_74779_i("White_pill");
			White_points_pill = nbt.func_74779_i("White_points_pill");
			Orange_red_pill = nbt.func_74779_i("Orange_red_pill");
			Black_yellow_pill = nbt.func_74779_i("Black_yellow_pill");
			White_black_pill = nbt.func_74779_i("White_black_pill");
			set_pills_orange = nbt.func_74769_h("set_pills_orange");
			set_pills_red_white = nbt.func_74769_h("set_pills_red_white");
			Set_Red_white_points_pill = nbt.func_74769_h("Set_Red_white_points_pill");
			Set_Black_pill = nbt.func_74769_h("Set_Black_pill");
			Set_orange_points_pill = nbt.func_74769_h("Set_orange_points_pill");
			Set_Black_blue_pill = nbt.func_74769_h("Set_Black_blue_pill");
			Set_Black_red_pill = nbt.func_74769_h("Set_Black_red_pill");
			Set_White_yellow_pill = nbt.func_74769_h("Set_White_yellow_pill");
			Set_Yellow_orange_pill = nbt.func_74769_h("Set_Yellow_orange_pill");
			Set_White_blue_pill = nbt.func_74769_h("Set_White_blue_pill");
			Set_Blue_pill = nbt.func_74769_h("Set_Blue_pill");
			Set_White_blue_white_pill = nbt.func_74769_h("Set_White_blue_white_pill");
			Set_White_pill = nbt.func_74769_h("Set_White_pill");
			Set_White_points_pill = nbt.func_74769_h("Set_White_points_pill");
			Set_Orange_red_pill = nbt.func_74769_h("Set_Orange_red_pill");
			Set_Black_yellow_pill = nbt.func_74769_h("Set_Black_yellow_pill");
			Set_White_black_pill = nbt.func_74769_h("Set_White_black_pill");
			I_can_see_forever = nbt.func_74769_h("I_can_see_forever");
			Golden_pill_roll = nbt.func_74769_h("Golden_pill_roll");
			orange_pill_discover = nbt.func_74767_n("orange_pill_discover");
			Red_white_pill_discover = nbt.func_74767_n("Red_white_pill_discover");
			Red_white_points_pill_discover = nbt.func_74767_n("Red_white_points_pill_discover");
			Black_pill_discover = nbt.func_74767_n("Black_pill_discover");
			Orange_points_pill_discover = nbt.func_74767_n("Orange_points_pill_discover");
			Black_blue_pill_discover = nbt.func_74767_n("Black_blue_pill_discover");
			Black_red_pill_discover = nbt.func_74767_n("Black_red_pill_discover");
			White_yellow_pill_discover = nbt.func_74767_n("White_yellow_pill_discover");
			Yellow_orange_pill_discover = nbt.func_74767_n("Yellow_orange_pill_discover");
			White_blue_pill_discover = nbt.func_74767_n("White_blue_pill_discover");
			Blue_pill_discover = nbt.func_74767_n("Blue_pill_discover");
			White_blue_white_pill_discover = nbt.func_74767_n("White_blue_white_pill_discover");
			White_pill_discover = nbt.func_74767_n("White_pill_discover");
			White_points_pill_discover = nbt.func_74767_n("White_points_pill_discover");
			Orange_red_pill_discover = nbt.func_74767_n("Orange_red_pill_discover");
			Black_yellow_pill_discover = nbt.func_74767_n("Black_yellow_pill_discover");
			White_black_pill_discover = nbt.func_74767_n("White_black_pill_discover");
		}

		@Override
		public CompoundNBT func_189551_b(CompoundNBT nbt) {
			// Returns the compound it was given, now holding every field;
			// WorldSavedDataSyncMessage.buffer calls this with a new CompoundNBT to build the
			// network payload.
			nbt.func_74778_a("Orange_pill_effect", Orange_pill_effect);
			nbt.func_74778_a("Red_white_pill_effect", Red_white_pill_effect);
			nbt.func_74778_a("Red_white_points_effect", Red_white_points_effect);
			nbt.func_74778_a("Black_pill_effect", Black_pill_effect);
			nbt.func_74778_a("Orange_points_pill_effect", Orange_points_pill_effect);
			nbt.func_74778_a("Black_blue_pill", Black_blue_pill);
			nbt.func_74778_a("Black_red_pill", Black_red_pill);
			nbt.func_74778_a("White_yellow_pill", White_yellow_pill);
			nbt.func_74778_a("Yellow_orange_pill", Yellow_orange_pill);
			nbt.func_74778_a("White_blue_pill", White_blue_pill);
			nbt.func_74778_a("Blue_pill", Blue_pill);
			nbt.func_74778_a("White_blue_white_pill", White_blue_white_pill);
			nbt.func_74778_a("White_pill", White_pill);
			nbt.func_74778_a("White_points_pill", White_points_pill);
			nbt.func_74778_a("Orange_red_pill", Orange_red_pill);
			nbt.func_74778_a("Black_yellow_pill", Black_yellow_pill);
			nbt.func_74778_a("White_black_pill", White_black_pill);
			nbt.func_74780_a("set_pills_orange", set_pills_orange);
			nbt.func_74780_a("set_pills_red_white", set_pills_red_white);
			nbt.func_74780_a("Set_Red_white_points_pill", Set_Red_white_points_pill);
			nbt.func_74780_a("Set_Black_pill", Set_Black_pill);
			nbt.func_74780_a("Set_orange_points_pill", Set_orange_points_pill);
			nbt.func_74780_a("Set_Black_blue_pill", Set_Black_blue_pill);
			nbt.func_74780_a("Set_Black_red_pill", Set_Black_red_pill);
			nbt.func_74780_a("Set_White_yellow_pill", Set_White_yellow_pill);
			nbt.func_74780_a("Set_Yellow_orange_pill", Set_Yellow_orange_pill);
			nbt.func_74780_a("Set_White_blue_pill", Set_White_blue_pill);
			nbt.func_74780_a("Set_Blue_pill", Set_Blue_pill);
			nbt.func_74780_a("Set_White_blue_white_pill", Set_White_blue_white_pill);
			nbt.func_74780_a("Set_White_pill", Set_White_pill);
			nbt.func_74780_a("Set_White_points_pill", Set_White_points_pill);
			nbt.func_74780_a("Set_Orange_red_pill", Set_Orange_red_pill);
			nbt.func_74780_a("Set_Black_yellow_pill", Set_Black_yellow_pill);
			nbt.func_74780_a("Set_White_black_pill", Set_White_black_pill);
			nbt.func_74780_a("I_can_see_forever", I_can_see_forever);
			nbt.func_74780_a("Golden_pill_roll", Golden_pill_roll);
			nbt.func_74757_a("orange_pill_discover", orange_pill_discover);
			nbt.func_74757_a("Red_white_pill_discover", Red_white_pill_discover);
			nbt.func_74757_a("Red_white_points_pill_discover", Red_white_points_pill_discover);
			nbt.func_74757_a("Black_pill_discover", Black_pill_discover);
			nbt.func_74757_a("Orange_points_pill_discover", Orange_points_pill_discover);
			nbt.func_74757_a("Black_blue_pill_discover", Black_blue_pill_discover);
			nbt.func_74757_a("Black_red_pill_discover", Black_red_pill_discover);
			nbt.func_74757_a("White_yellow_pill_discover", White_yellow_pill_discover);
			nbt.func_74757_a("Yellow_orange_pill_discover", Yellow_orange_pill_discover);
			nbt.func_74757_a("White_blue_pill_discover", White_blue_pill_discover);
			nbt.func_74757_a("Blue_pill_discover", Blue_pill_discover);
			nbt.func_74757_a("White_blue_white_pill_discover", White_blue_white_pill_discover);
			nbt.func_74757_a("White_pill_discover", White_pill_discover);
			nbt.func_74757_a("White_points_pill_discover", White_points_pill_discover);
			nbt.func_74757_a("Orange_red_pill_discover", Orange_red_pill_discover);
			nbt.func_74757_a("Black_yellow_pill_discover", Black_yellow_pill_discover);
			nbt.func_74757_a("White_black_pill_discover", White_black_pill_discover);
			return nbt;
		}

		public void syncData(IWorld world) {
			// Any change to these fields needs this call afterwards; it calls func_76185_a on this
			// object and, on a World that passes the func_201670_d check, sends the complete data
			// to every player.
			this.func_76185_a();
			if (world instanceof World && !world.func_201670_d())
				JustTheBindingOfIsaacPillsMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new WorldSavedDataSyncMessage(this));
		}

		/**
		 * Returned by get for any world that is not a ServerWorld. The sync handler replaces this
		 * whole object instead of updating its fields, so a reference kept from an earlier get
		 * stops seeing later updates.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(IWorld world) {
			if (world instanceof ServerWorld) {
				// Every ServerWorld resolves through its server to one fixed world's data storage,
				// so all worlds on the server share one MapVariables; MapVariables::new supplies
				// the instance when none is stored under DATA_NAME.
				return ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234918_g_).func_217481_x().func_215752_a(MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	/**
	 * On the sending side it wraps the live MapVariables; on the receiving side it holds a fresh
	 * MapVariables built from the packet.
	 */
	public static class WorldSavedDataSyncMessage {
		public WorldSavedData data;

		public WorldSavedDataSyncMessage(PacketBuffer buffer) {
			this.data = new MapVariables();
			// Reads one compound from the buffer and loads every field from it through
			// func_76184_a.
			this.data.func_76184_a(buffer.func_150793_b());
		}

		public WorldSavedDataSyncMessage(WorldSavedData data) {
			this.data = data;
		}

		public static void buffer(WorldSavedDataSyncMessage message, PacketBuffer buffer) {
			// Serializes every field into a new compound, so each sync sends the whole data set,
			// not only what changed.
			buffer.func_150786_a(message.data.func_189551_b(new CompoundNBT()));
		}

		public static void handler(WorldSavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork defers the swap to the game's main thread rather than doing it on the
			// network thread; the cast holds because the decoding constructor always builds a
			// MapVariables.
			context.enqueueWork(() -> MapVariables.clientSide = (MapVariables) message.data);
			context.setPacketHandled(true);
		}
	}

	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	@SubscribeEvent
	public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only player entities get the provider, under the key norvatia:player_variables.
		if (event.getObject() instanceof PlayerEntity)
			event.addCapability(new ResourceLocation("norvatia", "player_variables"), new PlayerVariablesProvider());
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<INBT> {
		/**
		 * The bound method reference reads PLAYER_VARIABLES_CAPABILITY when the provider is
		 * created, so a provider made while it is still null throws NullPointerException; the
		 * PlayerVariables itself is created on first use.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public INBT serializeNBT() {
			// Both directions go through PlayerVariablesStorage; orElseThrow throws
			// RuntimeException if the optional has no value.
			return PLAYER_VARIABLES_CAPABILITY.getStorage().writeNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null);
		}

		@Override
		public void deserializeNBT(INBT nbt) {
			PLAYER_VARIABLES_CAPABILITY.getStorage().readNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null, nbt);
		}
	}

	private static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			CompoundNBT nbt = new CompoundNBT();
			// Stores the three counters as doubles in one compound, keyed by field name.
			nbt.func_74780_a("Taken_pills_on_a_live", instance.Taken_pills_on_a_live);
			nbt.func_74780_a("Horse_pills_taken", instance.Horse_pills_taken);
			nbt.func_74780_a("Goldenpilluses", instance.Goldenpilluses);
			return nbt;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			// The tag must be a CompoundNBT like the one writeNBT produces; any other tag type
			// throws ClassCastException here.
			CompoundNBT nbt = (CompoundNBT) inbt;
			instance.Taken_pills_on_a_live = nbt.func_74769_h("Taken_pills_on_a_live");
			instance.Horse_pills_taken = nbt.func_74769_h("Horse_pills_taken");
			instance.Goldenpilluses = nbt.func_74769_h("Goldenpilluses");
		}
	}

	public static class PlayerVariables {
		public double Taken_pills_on_a_live = 0;
		public double Horse_pills_taken = 0;
		public double Goldenpilluses = 0;
	}

	@SubscribeEvent
	public void clonePlayer(PlayerEvent.Clone event) {
		// If either player lacks the capability, orElse supplies a detached PlayerVariables, so
		// copies into it are lost and reads from it give 0.
		PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		PlayerVariables clone = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		// Horse_pills_taken and Goldenpilluses carry over on every clone; Taken_pills_on_a_live
		// carries over only when the clone is not from a death, so after dying it keeps the new
		// player's own value, 0 for a fresh instance.
		clone.Horse_pills_taken = original.Horse_pills_taken;
		clone.Goldenpilluses = original.Goldenpilluses;
		if (!event.isWasDeath()) {
			clone.Taken_pills_on_a_live = original.Taken_pills_on_a_live;
		}
	}
}
