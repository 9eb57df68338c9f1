/*
 * Callback interface that hands one implementer a byte array together with an int length.
 */
package unnamed;

public interface ByteDataCallback {

    void onDataReceived(byte[] data, int length);
}
