package unnamed;

import java.util.Map;

/**
 * A POST whose body is its form-encoded params.
 */
public interface ParamsRequest {

    Map<String, String> getParams();
}
