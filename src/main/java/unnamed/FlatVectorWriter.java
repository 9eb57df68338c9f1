package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * FlatBuffers writer of the root GatherData table: times, ak, cuid, cks, the device header and
 * one slot per collector (slots 0 to 20, NMEA last).
 */
public final class FlatVectorWriter {
    public static void startGatherData(FlatBufferBuilder b) {
        b.startObject(21);
    }

    public static void addElapsedRealtime(FlatBufferBuilder b, long v) {
        b.addLong(0, v, 0);
    }

    public static void addCurrentTime(FlatBufferBuilder b, long v) {
        b.addLong(1, v, 0);
    }

    public static void addAk(FlatBufferBuilder b, int v) {
        b.addOffset(2, v, 0);
    }

    public static void addCuid(FlatBufferBuilder b, int v) {
        b.addOffset(3, v, 0);
    }

    public static void addCks(FlatBufferBuilder b, int v) {
        b.addInt(4, v, 0);
    }

    public static void addHeader(FlatBufferBuilder b, int v) {
        b.addOffset(5, v, 0);
    }

    public static void addGps(FlatBufferBuilder b, int v) {
        b.addOffset(6, v, 0);
    }

    public static void addMotion(FlatBufferBuilder b, int v) {
        b.addOffset(7, v, 0);
    }

    public static void addWifi(FlatBufferBuilder b, int v) {
        b.addOffset(8, v, 0);
    }

    public static void addStep(FlatBufferBuilder b, int v) {
        b.addOffset(9, v, 0);
    }

    public static void addBeacon(FlatBufferBuilder b, int v) {
        b.addOffset(10, v, 0);
    }

    public static void addProximity(FlatBufferBuilder b, int v) {
        b.addOffset(11, v, 0);
    }

    public static void addOrientation(FlatBufferBuilder b, int v) {
        b.addOffset(12, v, 0);
    }

    public static void addCell(FlatBufferBuilder b, int v) {
        b.addOffset(13, v, 0);
    }

    public static void addBluetooth(FlatBufferBuilder b, int v) {
        b.addOffset(14, v, 0);
    }

    public static void addMagnetic(FlatBufferBuilder b, int v) {
        b.addOffset(15, v, 0);
    }

    public static void addSensor(FlatBufferBuilder b, int v) {
        b.addOffset(16, v, 0);
    }

    public static void addBarometer(FlatBufferBuilder b, int v) {
        b.addOffset(17, v, 0);
    }

    public static void addGravity(FlatBufferBuilder b, int v) {
        b.addOffset(18, v, 0);
    }

    public static void addLight(FlatBufferBuilder b, int v) {
        b.addOffset(19, v, 0);
    }

    public static void addNmea(FlatBufferBuilder b, int v) {
        b.addOffset(20, v, 0);
    }

    public static int endGatherData(FlatBufferBuilder b) {
        return b.endObject();
    }

    /** A vector of table offsets, first entry first. */
    public static int createVector(FlatBufferBuilder b, int[] offsets) {
        b.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            b.addOffset(offsets[i]);
        }
        return b.endVector();
    }
}
