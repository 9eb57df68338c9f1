package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads streams: to their end, or just far enough to tell a GIF.
 */
public class ByteStreams {

    /** Reads the first three bytes: "GIF" starts a GIF. */
    public static boolean isGif(InputStream in) throws IOException {
        byte[] head = new byte[3];
        int read = 0;
        while (read < 3) {
            int n = in.read(head, read, 3 - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
