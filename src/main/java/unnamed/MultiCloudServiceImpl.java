package unnamed;

import com.google.gson.Gson;
import com.valdevia.multicloud.api.bean.ApiRequestConfig;

/**
 * Serves the API routes of ApiRequestConfigCache (the apiRequestConfig setting and the stored
 * route map) to ApiRouteService and ApiConfigProvider callers.
 */
public class MultiCloudServiceImpl implements ApiRouteService {

    @Override
    public ApiRequestConfig getRequestConfig(String api) {
        return ApiRequestConfigCache.getInstance().getConfig2(api);
    }

    @Override
    public String getRoute(String api) {
        ApiRequestConfig config = getRequestConfig(api);
        return config == null ? null : new Gson().toJson(config);
    }
}
