package unnamed;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;

/**
 * The API route table (ApiRequestConfigCache): a route by its key, as a bean or as JSON text.
 * The other names callers use hand on to these two.
 */
public interface ApiConfigProvider {

    ApiRequestConfig getRequestConfig(String api);

    String getRoute(String api);

    default ApiRequestConfig getApiConfig(String api) {
        return getRequestConfig(api);
    }

    default String getRouteConfig(String api) {
        return getRoute(api);
    }

    default String getConfig(String api) {
        return getRoute(api);
    }

    default String getConfigValue(String api) {
        return getRoute(api);
    }
}
