/*
 * Static FlatBuffers helpers for a four-slot table: two longs in slots 0 and 1, an offset in slot
 * 2 and an int in slot 3. createRecord wraps the add calls between startObject and endRecord.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordBuilder5 extends Table {
    public static int createRecord(FlatBufferBuilder builder, long firstLong, long secondLong, int offsetField, int intField) {
        builder.startObject(4);
        // The 8-byte longs are added before the 4-byte fields, which cuts alignment padding; slot
        // numbers, not call order, fix the schema.
        addSecondLong(builder, secondLong);
        addFirstLong(builder, firstLong);
        addThirdInt(builder, intField);
        // offsetField must point at data built earlier in this builder, since nothing else may be
        // created between startObject and endObject.
        addOffsetField(builder, offsetField);
        return endRecord(builder);
    }

    public static int createIntVector(FlatBufferBuilder builder, int[] values) {
        // Element size 4, alignment 4, one element per array entry.
        builder.startVector(4, values.length, 4);
        // The builder writes back to front, so adding the last entry first leaves the vector in
        // array order.
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addOffset(values[i]);
        }
        return builder.endVector();
    }

    public static void addFirstLong(FlatBufferBuilder builder, long value) {
        // A value equal to the default 0 is not written, and readers get 0 back for the missing
        // field.
        builder.addLong(0, value, 0);
    }

    public static void addSecondLong(FlatBufferBuilder builder, long value) {
        builder.addLong(1, value, 0);
    }

    public static void addOffsetField(FlatBufferBuilder builder, int offset) {
        builder.addOffset(2, offset, 0);
    }

    public static void addThirdInt(FlatBufferBuilder builder, int value) {
        builder.addInt(3, value, 0);
    }

    public static int endRecord(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
