/*
 * Writes a 13-field FlatBuffers table into a FlatBufferBuilder: slot 0 holds an offset to data
 * built earlier, slots 1–3 are longs, 4–6 doubles and 7–12 floats. createModel opens the object,
 * adds every field, closes it and returns the table's offset. The add methods can also be called
 * by hand between builder.startObject(13) and endModel. The builder leaves out any value equal to
 * its default of zero unless it is set to force defaults.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ModelBuilder extends Table {
    /**
     * The default of 0 means an offset of 0 is treated as absent and not written.
     */
    public static void addOffsetField0(FlatBufferBuilder builder, int offsetField0) { builder.addOffset(0, offsetField0, 0); }
    public static void addLongField1(FlatBufferBuilder builder, long longField1) { builder.addLong(1, longField1, 0L); }
    public static void addLongField2(FlatBufferBuilder builder, long longField2) { builder.addLong(2, longField2, 0L); }
    public static void addLongField3(FlatBufferBuilder builder, long longField3) { builder.addLong(3, longField3, 0L); }
    public static void addDoubleField4(FlatBufferBuilder builder, double doubleField4) { builder.addDouble(4, doubleField4, 0.0); }
    public static void addDoubleField5(FlatBufferBuilder builder, double doubleField5) { builder.addDouble(5, doubleField5, 0.0); }
    public static void addDoubleField6(FlatBufferBuilder builder, double doubleField6) { builder.addDouble(6, doubleField6, 0.0); }
    public static void addFloatField7(FlatBufferBuilder builder, float floatField7) { builder.addFloat(7, floatField7, 0.0f); }
    public static void addFloatField8(FlatBufferBuilder builder, float floatField8) { builder.addFloat(8, floatField8, 0.0f); }
    public static void addFloatField9(FlatBufferBuilder builder, float floatField9) { builder.addFloat(9, floatField9, 0.0f); }
    public static void addFloatField10(FlatBufferBuilder builder, float floatField10) { builder.addFloat(10, floatField10, 0.0f); }
    public static void addFloatField11(FlatBufferBuilder builder, float floatField11) { builder.addFloat(11, floatField11, 0.0f); }
    public static void addFloatField12(FlatBufferBuilder builder, float floatField12) { builder.addFloat(12, floatField12, 0.0f); }
    /**
     * Closes the table opened by startObject and returns its offset, for storing in a parent or
     * passing to builder.finish.
     */
    public static int endModel(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createModel(FlatBufferBuilder builder,
            int offsetField0,
            long longField1,
            long longField2,
            long longField3,
            double doubleField4,
            double doubleField5,
            double doubleField6,
            float floatField7,
            float floatField8,
            float floatField9,
            float floatField10,
            float floatField11,
            float floatField12) {
        // The count must cover the highest slot index used, which is 12.
        builder.startObject(13);
        // Fields are added largest first: the 8-byte doubles and longs, then the 4-byte floats and
        // the offset. This cuts alignment padding, and fields are still read back by slot whatever
        // their order in the buffer.
        ModelBuilder.addDoubleField6(builder, doubleField6);
        ModelBuilder.addDoubleField5(builder, doubleField5);
        ModelBuilder.addDoubleField4(builder, doubleField4);
        ModelBuilder.addLongField3(builder, longField3);
        ModelBuilder.addLongField2(builder, longField2);
        ModelBuilder.addLongField1(builder, longField1);
        ModelBuilder.addFloatField12(builder, floatField12);
        ModelBuilder.addFloatField11(builder, floatField11);
        ModelBuilder.addFloatField10(builder, floatField10);
        ModelBuilder.addFloatField9(builder, floatField9);
        ModelBuilder.addFloatField8(builder, floatField8);
        ModelBuilder.addFloatField7(builder, floatField7);
        // offsetField0 must point to data finished before startObject, because FlatBuffers cannot
        // build a nested object while this table is open.
        ModelBuilder.addOffsetField0(builder, offsetField0);
        return ModelBuilder.endModel(builder);
    }
}
