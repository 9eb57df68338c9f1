// Stand-in for the location host's broadcast listener.
package com.amap.location.support.icecream;

public interface IcecreamBroadcastListener {
    void handleMessage(int action, long msgId, long msgCode, Object data);

    int getAction();
}
