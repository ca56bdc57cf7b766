package analytics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads the game's little-endian values out of a message. */
public class MessageReader {
    public static long readLong(int offset, byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getLong(offset);
    }

    public static float[] readFloats(byte[] data, int offset, int count) {
        float[] values = new float[count];
        ByteBuffer.wrap(data, offset, count * 4).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(values);
        return values;
    }
}
