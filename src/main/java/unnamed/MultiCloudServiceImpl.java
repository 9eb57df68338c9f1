package unnamed;

import com.google.gson.Gson;
import com.valdevia.multicloud.api.bean.ApiRequestConfig;

/**
 * Gives the API routes of the cloud the app is deployed on: those of ApiRequestConfigCache (the
 * apiRequestConfig setting and the stored route map).
 */
public class MultiCloudServiceImpl extends AppServiceBase implements ApiRouteService {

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
