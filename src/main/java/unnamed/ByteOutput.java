package unnamed;

import java.io.IOException;

/**
 * An output for writing bytes.
 */
public interface ByteOutput {

    /**
     * Opens the output for writing.
     */
    void open() throws IOException;

    /**
     * Closes the output.
     */
    void close();

    /**
     * Writes data.
     * @param buffer the data to write
     * @param n the number of bytes from buffer to write
     */
    void write(byte[] buffer, int n) throws IOException;
}
