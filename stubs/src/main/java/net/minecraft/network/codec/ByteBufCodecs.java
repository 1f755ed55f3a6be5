// Stand-in for the game's ByteBufCodecs: the stream codecs of plain values.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<>() {
        public Double decode(ByteBuf buf) {
            return buf.readDouble();
        }

        public void encode(ByteBuf buf, Double value) {
            buf.writeDouble(value);
        }
    };

    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        public String decode(ByteBuf buf) {
            return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        }

        public void encode(ByteBuf buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            // Four-byte length, no limit; the game writes a VarInt length and caps strings at
            // 32767.
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    };
}
