/*
 * Writes a thirteen-field FlatBuffers table in one call, with three bytes in slots 0 to 2 and ten
 * ints in slots 3 to 12. createRecord opens the object, adds every field and closes it. The add
 * methods can also be used on their own between builder.startObject(13) and endRecord.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordBuilder6 extends Table {

  public static int createRecord(
      FlatBufferBuilder builder,
      byte flagA,
      byte flagB,
      byte flagC,
      int countA,
      int countB,
      int countC,
      int valueD,
      int valueE,
      int valueF,
      int valueG,
      int valueH,
      int valueI,
      int valueJ) {

    // The field count of 13 must cover the highest slot used, which is 12.
    builder.startObject(13);

    // Fields go in from widest to narrowest, so all ten 4-byte ints come before the 1-byte flags
    // and the builder can pack them with little alignment padding. Reversing the order within each
    // group changes no slot.
    addValueJ(builder, valueJ);
    addValueI(builder, valueI);
    addValueH(builder, valueH);

    addValueG(builder, valueG);
    addValueF(builder, valueF);
    addValueE(builder, valueE);

    addValueD(builder, valueD);

    addCountC(builder, countC);
    addCountB(builder, countB);
    addCountA(builder, countA);

    addFlagC(builder, flagC);
    addFlagB(builder, flagB);
    addFlagA(builder, flagA);

    return endRecord(builder);
  }

  public static void addFlagA(FlatBufferBuilder builder, byte flagA) {
    // With a default of 0, a zero flag is not stored unless the builder forces defaults, and
    // readers of slot 0 then see 0 anyway.
    builder.addByte(0, flagA, 0);
  }

  public static void addFlagB(FlatBufferBuilder builder, byte flagB) {
    builder.addByte(1, flagB, 0);
  }


  public static void addFlagC(FlatBufferBuilder builder, byte flagC) {
    builder.addByte(2, flagC, 0);
  }

  public static void addCountA(FlatBufferBuilder builder, int countA) {
    builder.addInt(3, countA, 0);
  }

  public static void addCountB(FlatBufferBuilder builder, int countB) {
    builder.addInt(4, countB, 0);
  }

  public static void addCountC(FlatBufferBuilder builder, int countC) {
    builder.addInt(5, countC, 0);
  }

  public static void addValueD(FlatBufferBuilder builder, int valueD) {
    builder.addInt(6, valueD, 0);
  }

  public static void addValueE(FlatBufferBuilder builder, int valueE) {
    builder.addInt(7, valueE, 0);
  }


  public static void addValueF(FlatBufferBuilder builder, int valueF) {
    builder.addInt(8, valueF, 0);
  }

  public static void addValueG(FlatBufferBuilder builder, int valueG) {
    builder.addInt(9, valueG, 0);
  }

  public static void addValueH(FlatBufferBuilder builder, int valueH) {
    builder.addInt(10, valueH, 0);
  }

  public static void addValueI(FlatBufferBuilder builder, int valueI) {
    builder.addInt(11, valueI, 0);
  }

  public static void addValueJ(FlatBufferBuilder builder, int valueJ) {
    builder.addInt(12, valueJ, 0);
  }


  public static int endRecord(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
