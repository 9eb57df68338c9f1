package unnamed;

import android.net.Uri;

/**
 * A request to load content from a uri: its cache key, options, priority and position.
 */
public class LoadRequest {
    public Uri uri;
    public String key;
    public RequestOptions options = new RequestOptions();
    public Engine.EngineConfig engineConfig = Engine.EngineConfig.NORMAL;
    public int position;
    public int priority;

    public String getKey() {
        return key;
    }

    public RequestOptions getOptions() {
        return options;
    }

    public Engine.EngineConfig getEngineConfig() {
        return engineConfig;
    }

    public int getPosition() {
        return position;
    }

    public int getPriority() {
        return priority;
    }
}
