package unnamed;

/**
 * A POST of a byte body; its Content-Type header names the body's type.
 */
public class ByteRequest extends BaseRequest2 implements ByteArrayRequest {
    public byte[] body;

    public ByteRequest() {
        method = 1;
        urlState.modifiers = UrlModifiers.fromId(1);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public String getContentType() {
        String type = headers.get("Content-Type");
        return type != null ? type : headers.get("content-type");
    }
}
