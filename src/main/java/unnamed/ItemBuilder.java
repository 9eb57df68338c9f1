/*
 * Builds a FlatBuffers table between startItem and endItem, with two long fields in slots 0 and 1
 * and two offset fields in slots 2 and 3. Anything an offset points to must be built before
 * startItem.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ItemBuilder extends Table {

  public static void startItem(FlatBufferBuilder builder) {
    builder.startObject(4);
  }

  public static void addFirstLong(FlatBufferBuilder builder, long value) {
    builder.addLong(0, value, 0);
  }

  public static void addSecondLong(FlatBufferBuilder builder, long value) {
    builder.addLong(1, value, 0);
  }

  public static void addFirstOffset(FlatBufferBuilder builder, int value) {
    builder.addOffset(2, value, 0);
  }

  public static void addSecondOffset(FlatBufferBuilder builder, int value) {
    builder.addOffset(3, value, 0);
  }

  public static int createItemVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    // The builder writes back to front, so adding from last to first keeps the order: {a, b, c}
    // goes in as c, b, a and reads back as a, b, c.
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addOffset(data[i]);
    }
    return builder.endVector();
  }

  public static int endItem(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
