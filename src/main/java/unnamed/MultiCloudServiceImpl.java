package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The API routes from the AppConfig's "apiRequestConfig", a JSON object of route name to request
 * settings.
 */
public class MultiCloudServiceImpl extends AppServiceBase implements ApiRouteService {
    @Override
    public String getRoute(String name) {
        String routes = mAppContext.getConfig().getString("apiRequestConfig");
        try {
            JSONObject route = new JSONObject(TextUtils.isEmpty(routes) ? "{}" : routes).optJSONObject(name);
            return route == null ? null : route.toString();
        } catch (JSONException e) {
            ErrorReporter2.report(e);
            return null;
        }
    }
}
