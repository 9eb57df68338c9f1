/*
 * Response type whose parse step returns the body stream as is.
 */
package unnamed;

import java.io.InputStream;

public class InputStreamLoader extends BaseResponse<InputStream> {

    @Override
    public InputStream parse() {
        return getBodyStream();
    }
}
