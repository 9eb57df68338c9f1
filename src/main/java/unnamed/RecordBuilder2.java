/*
 * FlatBuffers writer helpers for a six-slot table. Call startRecord, then the add methods, then
 * endRecord, which returns the table's offset. Slots are id 0, timestamp 1, name offset 2, data
 * offset 3, flag 4 and kind 5. Any offset passed in must already be built, because FlatBuffers
 * does not allow another object to be built between startObject and endObject.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class RecordBuilder2 extends Table {
  public static void startRecord(FlatBufferBuilder builder) { builder.startObject(6); }
  /**
   * A value equal to the default 0 is left out of the table unless the builder forces defaults.
   */
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(1, timestamp, 0L); }
  public static void addKind(FlatBufferBuilder builder, int kind) { builder.addInt(5, kind, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0L); }
  public static void addDataOffset(FlatBufferBuilder builder, int DataOffset) { builder.addOffset(3, DataOffset, 0); }
  public static void addNameOffset(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(2, nameOffset, 0); }
  public static int endRecord(FlatBufferBuilder builder) {
    return builder.endObject();
  }
  /**
   * Offsets are added last to first because the builder writes from the back, so data[0] ends up
   * as the vector's first element. Elements are 4 bytes with 4-byte alignment.
   */
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
public static void addFlag(FlatBufferBuilder builder, byte flag) { builder.addByte(4, flag, 0); }
}
