/*
 * Turns a size estimate into a buffer by clamping it into the minSize..maxSize range and taking a
 * buffer of that size from BufferPool; the no-argument allocate uses count as its estimate.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 根据数据大小分配ByteBuffer
 */
public class ByteBufferAllocator {
    public int count = 0;
    public int minSize = 4096;
    public final int maxSize = BufferPool.maxBufferSize;

    public ByteBufferAllocator setMinSize(int minSize) {
        this.minSize = Math.max(0, minSize);
        return this;
    }

    public void setCount(long estimateConcurrentCount) {
        // The long is cast to int before doubling, so an estimate of 3 stores 6.
        this.count = (int) estimateConcurrentCount * 2;
    }

    public int getMinSize() {
        return minSize;
    }

    // The requested size is clamped between minSize and maxSize.
    public ByteBuffer allocate(int estimatedSize) {
        int allocSize = Math.min(Math.max(estimatedSize, minSize), maxSize);
        return BufferPool.obtain(allocSize);
    }

    public ByteBuffer allocate() {
        // With count left at 0, this clamps up to minSize, 4096 by default.
        return allocate(count);
    }
}
