/*
 * FlatBuffers helpers for a three-field table: two longs in slots 0 and 1, and an offset in slot
 * 2. createRecord builds the whole table in one call. The separate add methods are only valid
 * between builder.startObject(3) and endRecord. createIntVector writes a vector of offsets that
 * must exist before the table using it is started.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class RecordBuilder4 extends Table {
  public RecordBuilder4() { }
  /**
   * With default 0, FlatBuffers skips writing a zero value unless forceDefaults is set, and
   * readers then see 0 anyway.
   */
  public static void addLongSlot0(FlatBufferBuilder builder, long longSlot0) { builder.addLong(0, longSlot0, 0); }
  public static void addLongSlot1(FlatBufferBuilder builder, long longSlot1) { builder.addLong(1, longSlot1, 0); }
  public static void addOffsetSlot2(FlatBufferBuilder builder, int offsetSlot2) { builder.addOffset(2, offsetSlot2, 0); }
  public static int createRecord(FlatBufferBuilder builder,
      long longSlot0,
      long longSlot1,
      int offsetSlot2) {
    builder.startObject(3);
    // The 8-byte longs are added before the 4-byte offset, which keeps padding to a minimum.
    addLongSlot1(builder, longSlot1);
    addLongSlot0(builder, longSlot0);
    addOffsetSlot2(builder, offsetSlot2);

    return endRecord(builder);
  }
  /**
   * The buffer grows from the end, so items are added in reverse. For {a, b, c}, c goes in first
   * and a reads back at index 0. Each element is 4 bytes with 4-byte alignment.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endRecord(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
