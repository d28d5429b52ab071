// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// The buffer is read back in the order it was written; a compound goes as its text form.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundNBT;

public class PacketBuffer {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	private DataInputStream in;

	public PacketBuffer writeInt(int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public int readInt() {
		try {
			return input().readInt();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PacketBuffer func_150786_a(CompoundNBT nbt) {
		byte[] text = nbt.toString().getBytes(StandardCharsets.UTF_8);
		writeInt(text.length);
		bytes.write(text, 0, text.length);
		return this;
	}

	public CompoundNBT func_150793_b() {
		byte[] text = new byte[readInt()];
		try {
			input().readFully(text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return CompoundNBT.parse(new String(text, StandardCharsets.UTF_8));
	}

	/**
	 * Reads see only what was written before the first read, unlike a real buffer, which also
	 * reads later writes.
	 */
	private DataInputStream input() {
		if (in == null)
			in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return in;
	}
}
