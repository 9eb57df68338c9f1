// Stand-in for the security-defence SDK's log delegate interface.
package com.sophon.securitydefence.delegate;

import java.util.HashMap;

public interface ILogDelegate {
    void info(String tag, String content);

    void warn(String tag, String content);

    void error(String tag, String content);

    void debug(String tag, String content);

    void record(String spm, HashMap<String, String> params);
}
