// Stand-in for the security-defence SDK's service: keeps the log delegate the host hands it and
// routes the SDK's log lines to it by Android log level.
package com.sophon.securitydefence.service;

import android.util.Log;

import com.sophon.securitydefence.delegate.ILogDelegate;

public class SecurityDefenceService {
    private static final SecurityDefenceService INSTANCE = new SecurityDefenceService();
    private ILogDelegate logDelegate;

    public static SecurityDefenceService getInstance() {
        return INSTANCE;
    }

    public void setLogDelegate(ILogDelegate delegate) {
        this.logDelegate = delegate;
    }

    public ILogDelegate getLogDelegate() {
        return logDelegate;
    }

    public String getVersion() {
        return "1.0.0";
    }

    public void log(String tag, int level, String msg) {
        ILogDelegate d = logDelegate;
        if (d == null) {
            Log.println(level, tag, msg);
        } else if (level >= Log.ERROR) {
            d.error(tag, msg);
        } else if (level == Log.WARN) {
            d.warn(tag, msg);
        } else if (level == Log.INFO) {
            d.info(tag, msg);
        } else {
            d.debug(tag, msg);
        }
    }
}
