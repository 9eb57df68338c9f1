package unnamed;

import com.sophon.securitydefence.delegate.ILogDelegate;
import com.sophon.securitydefence.service.SecurityDefenceService;

import java.util.HashMap;
import java.util.Map;

/**
 * Every level writes to the LocationTracker log, and error may also report an event.
 */
public class SecurityLogDelegate implements ILogDelegate {

    @Override
    public void info(String tag, String content) {
        LocationTracker.getInstance().log("SecurityLogDelegate#info tag: " + tag + ", content: " + content);
    }

    @Override
    public void warn(String tag, String content) {
        LocationTracker.getInstance().log("SecurityLogDelegate#warn tag: " + tag + ", content: " + content);
    }

    @Override
    public void error(String tag, String content) {
        LocationTracker.getInstance().log("SecurityLogDelegate#error tag: " + tag + ", content: " + content);

        // The event is sent only when the config's log flag is false.
        if (isLogEnabled()) {
            return;
        }

        Map<String, String> event = new HashMap<>();
        event.put("action", "sdkError");
        // The tag becomes a key, so a tag of "action" replaces "sdkError" and a tag of
        // "sdkVersion" is overwritten by the version.
        event.put(tag, content);
        event.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
        LocationTracker.getInstance().reportEvent(event);
    }

    public final boolean isLogEnabled() {
        return LocationTracker.getInstance().getConfig().isLogEnabled();
    }

    @Override
    public void debug(String tag, String content) {
        LocationTracker.getInstance().log("SecurityLogDelegate#debug tag: " + tag + ", content: " + content);
    }

    @Override
    public void record(String spm, HashMap<String, String> params) {
        LocationTracker.getInstance().log("SecurityLogDelegate#record spm: " + spm + ", params: " + params);
    }
}
