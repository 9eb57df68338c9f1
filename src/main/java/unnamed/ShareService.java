package unnamed;

import android.content.Context;

/**
 * Shares through another app: a message to a channel's app, or a WeChat mini program.
 */
public interface ShareService {
    void launchAppShare(Context context, String shareMsg, String channel, StateCallback callback);

    void launchMiniProgram(String userName, String path, int type, MiniProgramListener listener);
}
