package unnamed;

import java.io.IOException;

/**
 * Decodes a source into a resource of the image pipeline.
 */
public interface ResourceDecoder<T, Z> {

    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
