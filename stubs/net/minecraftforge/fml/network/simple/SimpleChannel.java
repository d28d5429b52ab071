// Stand-in for Forge 1.16.5 (not Forge's code): only the members that the mod calls, doing the real work.
// send writes the message's index and the message into a buffer for each target player, and hands what its decoder reads
// back to its handler on that player's client side; a message that its handler leaves unhandled is logged, as the game's
// client logs an unknown custom packet.
package net.minecraftforge.fml.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
	private static class Codec<MSG> {
		final Class<MSG> type;
		final BiConsumer<MSG, PacketBuffer> encoder;
		final Function<PacketBuffer, MSG> decoder;
		final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

		Codec(Class<MSG> type, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
			this.type = type;
			this.encoder = encoder;
			this.decoder = decoder;
			this.handler = handler;
		}

		void receive(PacketBuffer buffer) {
			NetworkEvent.Context context = new NetworkEvent.Context();
			handler.accept(decoder.apply(buffer), () -> context);
			if (!context.getPacketHandled())
				LogManager.getLogger(SimpleChannel.class).warn("Unknown custom packet: {}", type.getName());
		}
	}

	private final List<Codec<?>> codecs = new ArrayList<>();

	public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
		// Indices must be registered in order from 0; Forge accepts them in any order.
		if (index != codecs.size())
			throw new IllegalArgumentException("Message index " + index + " is not the next free one, " + codecs.size());
		codecs.add(new Codec<>(messageType, encoder, decoder, messageConsumer));
	}

	@SuppressWarnings("unchecked")
	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		int index = 0;
		while (index < codecs.size() && codecs.get(index).type != message.getClass())
			index++;
		if (index == codecs.size())
			throw new IllegalArgumentException("Unregistered message " + message.getClass());
		for (ServerPlayerEntity player : target.players) {
			PacketBuffer buffer = new PacketBuffer();
			buffer.writeInt(index);
			((Codec<MSG>) codecs.get(index)).encoder.accept(message, buffer);
			codecs.get(buffer.readInt()).receive(buffer);
		}
	}
}
