// Stand-in for Minecraft's network buffer: what one side writes, the other reads in the same order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private byte[] readable = new byte[0];
	private int readIndex;

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			written.write((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		written.write(value);
	}

	public int readVarInt() {
		int value = 0;
		// No five-byte limit here, unlike Minecraft's buffer, which throws on a VarInt that runs
		// longer.
		for (int shift = 0;; shift += 7) {
			int b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}

	public void writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		written.writeBytes(bytes);
	}

	public String readUtf() {
		int length = readVarInt();
		String value = new String(readable(), readIndex, length, StandardCharsets.UTF_8);
		readIndex += length;
		return value;
	}

	private int readByte() {
		return readable()[readIndex++];
	}

	private byte[] readable() {
		if (readable.length < written.size())
			readable = written.toByteArray();
		return readable;
	}
}
