/*
 * Writes a four-field FlatBuffers table: two longs in slots 0 and 1 and two offsets in slots 2 and
 * 3, each with a default of zero.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RouteInfoBuilder extends Table {

  public static void addFirstLong(FlatBufferBuilder builder, long value) {
    builder.addLong(0, value, 0L);
  }

  public static void addSecondLong(FlatBufferBuilder builder, long value) {
    builder.addLong(1, value, 0L);
  }

  public static int createRouteInfo(
      FlatBufferBuilder builder, long firstValue, long secondValue, int firstOffset, int secondOffset) {
    // The two offsets must point to objects already built, because FlatBuffers forbids creating
    // them while this table is open; the longs go in first so the 8-byte fields pack with less
    // padding.
    builder.startObject(4);
    addSecondLong(builder, secondValue);
    addFirstLong(builder, firstValue);
    addSecondOffset(builder, secondOffset);
    addFirstOffset(builder, firstOffset);
    return endRouteInfo(builder);
  }

  public static void addFirstOffset(FlatBufferBuilder builder, int offset) {
    builder.addOffset(2, offset, 0);
  }

  public static void addSecondOffset(FlatBufferBuilder builder, int offset) {
    builder.addOffset(3, offset, 0);
  }

  public static int endRouteInfo(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
