/*
 * Entry point built by the mod loader. It creates the element registry, subscribes itself on the
 * mod event bus, and answers the item and sound registry events by passing them what that registry
 * collected. It also owns the network channel that network messages are registered on.
 */
package norvatia;

import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("norvatia")
public class JustTheBindingOfIsaacPillsMod {
	public static final Logger LOGGER = LogManager.getLogger(JustTheBindingOfIsaacPillsMod.class);
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both sides accept each other only when each reports the protocol string "1", so the check is
	 * exact string equality.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("norvatia", "norvatia"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	public JustTheBindingOfIsaacPillsModElements elements;

	public JustTheBindingOfIsaacPillsMod() {
		elements = new JustTheBindingOfIsaacPillsModElements();
		// Registering this object on the mod bus is what routes the two registry events below to
		// it.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// Each supplier runs here, so the item objects are created during this event and not when
		// the elements were initialised.
		event.getRegistry().registerAll(elements.getItems().stream().map(Supplier::get).toArray(Item[]::new));
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<net.minecraft.util.SoundEvent> event) {
		elements.registerSounds(event);
	}
}
