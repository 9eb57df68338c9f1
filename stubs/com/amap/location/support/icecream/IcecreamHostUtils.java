// Stand-in for the location host's broadcast and parameter channels: keeps the listeners it is
// given and hands them what the host sends.
package com.amap.location.support.icecream;

import java.util.ArrayList;
import java.util.List;

public class IcecreamHostUtils {
    public static final List<IcecreamBroadcastListener> broadcastListeners = new ArrayList<>();
    public static final List<IcecreamParamListener> paramListeners = new ArrayList<>();

    public static synchronized void addBroadcastListener(IcecreamBroadcastListener l) {
        broadcastListeners.add(l);
    }

    public static synchronized void removeBroadcastListener(IcecreamBroadcastListener l) {
        broadcastListeners.remove(l);
    }

    public static synchronized void addParamListener(IcecreamParamListener l) {
        paramListeners.add(l);
    }

    public static synchronized void removeParamListener(IcecreamParamListener l) {
        paramListeners.remove(l);
    }

    /** Sends a broadcast to the listeners of its action. */
    public static synchronized void sendBroadcast(int action, long msgId, long msgCode, Object data) {
        for (IcecreamBroadcastListener l : new ArrayList<>(broadcastListeners)) {
            if (l.getAction() == action) {
                l.handleMessage(action, msgId, msgCode, data);
            }
        }
    }

    public static synchronized void setParams(String json) {
        for (IcecreamParamListener l : new ArrayList<>(paramListeners)) {
            l.onParamChanged(json);
        }
    }
}
