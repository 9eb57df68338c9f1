/*
 * Builds a FlatBuffers table whose slot 0 holds a timestamp and slot 1 a size, both longs
 * defaulting to 0, and whose slot 2 holds a payload offset. createStatsSnapshot writes all three
 * between startObject(3) and endObject and returns the table offset.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class StatsSnapshotTable extends Table {
    public static void addTimestamp(FlatBufferBuilder builder, long x) {
        builder.addLong(0, x, 0);
    }

    public static void addSize(FlatBufferBuilder builder, long x) {
        builder.addLong(1, x, 0);
    }

    /**
     * payloadOffset must already be built, because FlatBuffers does not allow building another
     * object inside startObject and endObject.
     */
    public static int createStatsSnapshot(FlatBufferBuilder builder, long timestamp, long size, int payloadOffset) {
        builder.startObject(3);
        addSize(builder, size);
        addTimestamp(builder, timestamp);
        addPayloadOffset(builder, payloadOffset);
        return endStatsSnapshot(builder);
    }

    public static void addPayloadOffset(FlatBufferBuilder builder, int x) {
        builder.addOffset(2, x, 0);
    }

    public static int createIntVector(FlatBufferBuilder builder, int[] argsOffsets) {
        builder.startVector(4, argsOffsets.length, 4);
        // The builder writes backwards, so adding offsets last to first leaves the vector in array
        // order.
        for (int i = argsOffsets.length - 1; i >= 0; i--) builder.addOffset(argsOffsets[i]);
        return builder.endVector();
    }

    public  static int endStatsSnapshot(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
