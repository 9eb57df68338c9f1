package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * FlatBuffers writer of the device header table of a gather record (7 slots).
 */
public final class GatherHeader {
    public static int createGatherHeader(FlatBufferBuilder b, int version, int manufacturer, int model,
            int sdkInt, int div, int productVersion, int extra) {
        b.startObject(7);
        b.addOffset(6, extra, 0);
        b.addOffset(5, productVersion, 0);
        b.addOffset(4, div, 0);
        b.addInt(3, sdkInt, 0);
        b.addOffset(2, model, 0);
        b.addOffset(1, manufacturer, 0);
        b.addOffset(0, version, 0);
        return b.endObject();
    }
}
