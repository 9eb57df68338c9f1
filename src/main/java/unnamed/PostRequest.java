package unnamed;

/**
 * The signed JSON POST of an ApiRequest.
 */
public class PostRequest extends ByteRequest {
}
