package unnamed;

import java.nio.ByteBuffer;

/**
 * Hands out byte buffers for decoding, up to a largest size.
 */
public class BufferPool {
    public static final int maxBufferSize = 4 * 1024 * 1024;

    public static ByteBuffer obtain(int size) {
        return ByteBuffer.allocate(Math.min(size, maxBufferSize));
    }
}
