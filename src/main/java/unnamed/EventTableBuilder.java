/*
 * Writes one FlatBuffers table of ten scalar fields into the caller's FlatBufferBuilder and
 * returns its offset, which the caller must still store or finish. Each helper writes one field to
 * vtable slot N with a default of zero. createEventTable calls the helpers in a fixed order
 * between startObject and endObject.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/*
 * 构造一个含10个字段的FlatBuffers表
 */
public final class EventTableBuilder extends Table {
    
    /**
     * Fields are added widest first (the long, then the ints, then the bytes), which keeps padding
     * small. The slot numbers alone fix the layout: type 0, abnorType 1, eventId 2, poiId 3,
     * fromId 4, stepSign 5, stepTs 6, decodePOIId 7, locSeq 8, eventFilter 9.
     */
    public static int createEventTable(FlatBufferBuilder builder,byte type,byte abnorType,int eventId,int poiId,int fromId,int stepSign,long stepTs,int decodePOIId,int locSeq,int eventFilter){
        builder.startObject(10);
        addLongSlot6(builder,stepTs);
        addIntSlot9(builder,eventFilter);
        addIntSlot8(builder,locSeq);
        addIntSlot7(builder,decodePOIId);
        addIntSlot5(builder,stepSign);
        addIntSlot4(builder,fromId);
        addIntSlot3(builder,poiId);
        addIntSlot2(builder,eventId);
        addByteSlot1(builder,abnorType);
        addByteSlot0(builder,type);

        return endEventTable(builder);
    }

    public static void addByteSlot0(FlatBufferBuilder builder, byte type) {
        // A value equal to the default 0 is left out unless the builder forces defaults, and
        // readers then see 0.
        builder.addByte(0,type, 0);
    }


    public static void addByteSlot1(FlatBufferBuilder builder, byte abnorType) {
        builder.addByte(1,abnorType,0);
    }

    public static void addIntSlot2(FlatBufferBuilder builder, int eventId) {
        builder.addInt(2,eventId,0);
    }

    public static void addIntSlot3(FlatBufferBuilder builder, int poiId) {
        builder.addInt(3,poiId,0);
    }

    public static void addIntSlot4(FlatBufferBuilder builder, int fromId) {
        builder.addInt(4,fromId,0);
    }

    public static void addIntSlot5(FlatBufferBuilder builder, int intValue) {
        builder.addInt(5,intValue,0);
    }

    public static void addLongSlot6(FlatBufferBuilder builder, long decodePOIId) {
        builder.addLong(6,decodePOIId,0L);
    }

    public static void addIntSlot7(FlatBufferBuilder builder, int locSeq) {
        builder.addInt(7,locSeq,0);
    }

    public static void addIntSlot8(FlatBufferBuilder builder, int stepFilter) {
        builder.addInt(8,stepFilter,0);
    }

    public static void addIntSlot9(FlatBufferBuilder builder, int eventFilter) {
        builder.addInt(9,eventFilter,0);
    }
    public static int endEventTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

}
