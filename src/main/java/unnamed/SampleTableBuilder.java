/*
 * Writes one FlatBuffers table of 13 slots into a FlatBufferBuilder. Each add method stores one
 * value in a fixed slot number. createTable opens the table, calls all thirteen add methods and
 * returns the finished table's offset. Strings and arrays must already be built in the builder and
 * passed as offsets, because FlatBuffers forbids building nested objects while a table is open.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Builder for a flatbuffer table with 13 fields
 */
public final class SampleTableBuilder extends Table {
    
    public static void addLongSlot3(FlatBufferBuilder builder, long aLong) 
    { 
        // FlatBufferBuilder omits a field equal to its default unless forceDefaults is set, so 0
        // here leaves slot 3 absent and readers see 0.
        builder.addLong(3, aLong, 0); 
    }
    
    public static void addDoubleSlot4(FlatBufferBuilder builder, double aDouble) 
    { 
        builder.addDouble(4, aDouble, 0.0); 
    }
    
    public static void addDoubleSlot5(FlatBufferBuilder builder, double anOptionalDouble) 
    { 
        builder.addDouble(5, anOptionalDouble, 0.0); 
    }
    
    public static void addDoubleSlot6(FlatBufferBuilder builder, double aDouble) 
    { 
        builder.addDouble(6, aDouble, 0.0); 
    }
    
    public static void addFloatSlot7(FlatBufferBuilder builder, float aFloat) 
    { 
        builder.addFloat(7, aFloat, 0); 
    }
    
    public static void addIntSlot8(FlatBufferBuilder builder, int aTime) 
    { 
        builder.addInt(8, aTime, 0); 
    }
    
    public static void addIntSlot9(FlatBufferBuilder builder, int aDuration) 
    { 
        builder.addInt(9, aDuration, 0); 
    }
    
    /**
     * An offset of 0 equals the default, so the slot is left out, and readers see no vector there.
     */
    public static void addOffsetSlot10(FlatBufferBuilder builder, int aStringArrayOffset) 
    { 
        builder.addOffset(10, aStringArrayOffset, 0); 
    }
    
    public static void addOffsetSlot11(FlatBufferBuilder builder, int aByteArrayOffset) 
    { 
        builder.addOffset(11, aByteArrayOffset, 0); 
    }
    
    public static void addOffsetSlot12(FlatBufferBuilder builder, int aLongArrayOffset) 
    { 
        builder.addOffset(12, aLongArrayOffset, 0); 
    }
    
    public static void addOffsetSlot1(FlatBufferBuilder builder, int aStringOffset) 
    { 
        builder.addOffset(1, aStringOffset, 0); 
    }
    
    public static void addOffsetSlot2(FlatBufferBuilder builder, int aNullableStringOffset) 
    { 
        builder.addOffset(2, aNullableStringOffset, 0); 
    }
    
    public static void addByteSlot0(FlatBufferBuilder builder, byte aByte) 
    { 
        builder.addByte(0, aByte, 0); 
    }

    /**
     * Closes the table begun by startObject and returns its offset, for use as a root or as
     * another table's field.
     */
    public static int endTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createTable(FlatBufferBuilder builder,
                                  byte aByte,
                                  int aStringOffset,
                                  int aNullableStringOffset,
                                  long aLong,
                                  double aDouble,
                                  double anOptionalDouble,
                                  double aDoubleArray,
                                  float aFloat,
                                  int aTime,
                                  int aDuration,
                                  int aStringArrayOffset,
                                  int aByteArrayOffset,
                                  int aLongArrayOffset) {
        // Reserves 13 slots, numbered 0 to 12, and each add below fills one of them.
        builder.startObject(13);
        // Adds go from 8-byte fields through 4-byte ones to the single byte, so the builder needs
        // the least alignment padding. Slot numbers, not call order, decide which field a value
        // is.
        addDoubleSlot6(builder, aDoubleArray);
        addDoubleSlot5(builder, anOptionalDouble);
        addDoubleSlot4(builder, aDouble);
        addLongSlot3(builder, aLong);
        addOffsetSlot12(builder, aLongArrayOffset);
        addOffsetSlot11(builder, aByteArrayOffset);
        addOffsetSlot10(builder, aStringArrayOffset);
        addIntSlot9(builder, aDuration);
        addIntSlot8(builder, aTime);
        addFloatSlot7(builder, aFloat);
        addOffsetSlot2(builder, aNullableStringOffset);
        addOffsetSlot1(builder, aStringOffset);
        addByteSlot0(builder, aByte);
        return endTable(builder);
    }
}
