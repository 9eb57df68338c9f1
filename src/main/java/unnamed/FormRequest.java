package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A POST to a URL that carries the params and common params as its query (values already
 * URL-encoded when encoded is set), with a raw or JSON body.
 */
public class FormRequest extends ByteRequest {

    public FormRequest(String url, Map<String, String> params, Map<String, String> commonParams, boolean encoded) {
        setUrl(RequestParams.appendQuery(url, params, commonParams, encoded));
    }

    public void setRawBody(String rawBody) {
        setBody(rawBody.getBytes(StandardCharsets.UTF_8));
    }

    public void setJsonBody(JSONObject json) {
        setRawBody(json.toString());
    }
}
