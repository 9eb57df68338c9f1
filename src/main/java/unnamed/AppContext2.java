/*
 * Exposes app-wide state to callers: token, application, activity, settable dictionary and user
 * id, connectivity, version, debug flag and channel.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public interface AppContext2 {
    String getToken();
    Application getApplication();
    String getDic();
    void setDic(String dic);
    String getUserId();
    void setUserId(String userId);

    boolean isInternetConnected();

    String getVersion();

    Activity getActivity();

    boolean isDebug();
    String getChannel();
}
