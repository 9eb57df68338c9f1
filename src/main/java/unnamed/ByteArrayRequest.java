package unnamed;

/**
 * A request that carries its body as bytes of a content type.
 */
public interface ByteArrayRequest {

    byte[] getBody();

    String getContentType();
}
