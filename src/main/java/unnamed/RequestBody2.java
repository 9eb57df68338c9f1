/*
 * Request body contract: a content type, plus writing the body to an output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody2 {
    String getContentType();

    long writeTo(OutputStream outputStream) throws IOException;
}
