/*
 * Tracks whether host broadcasts with action 1 are still arriving, exposing this as an active or
 * inactive state. Each matching message sets state to 1 and restarts a 10-second timeout. When the
 * timeout fires, state returns to 0. The inherited listener is notified on each 0-to-1 change and
 * on every timeout. registerListener and unregisterListener attach and detach the broadcast
 * listener.
 */
package unnamed;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamBroadcastListener;
import com.amap.location.support.icecream.IcecreamHostUtils;

public class IcecreamLocationHandler extends Task3 {

    public IcecreamBroadcastListener broadcastListener = new IcecreamBroadcastListener() {

        @Override
        public void handleMessage(int action, long msgId, long msgCode, Object msgData) {
            // Only action 1 is handled, matching getAction. The listener fires only when state
            // actually changes. For example, messages at 0 s and 4 s give one notification, and
            // the timeout ends up at 14 s.
            if (action == 1) {
                state = 1;
                if(state != lastState) {
                    listener.onStateChanged();
                }
                lastState = state;
                // Without a handler no timeout is posted, so state stays 1 until another path
                // resets it.
                if(handler != null) {
                    // 10 秒内没有新消息则重置状态
                    handler.removeCallbacks(timeoutTask);
                    handler.postDelayed(timeoutTask, 10000);
                }
            }
        }

        @Override
        public int getAction() {
            return 1;
        }
    };
    public Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            // lastState is reset together with state, so the next message is seen as a change and
            // notifies again.
            state = 0;
            lastState = state;
            listener.onStateChanged();
        }
    };

    public IcecreamLocationHandler(AmapLooper looper, TickListener listener) {
        super(looper, listener);
    }

    @Override
    public void registerListener() {
        IcecreamHostUtils.addBroadcastListener(broadcastListener);
    }

    @Override
    public boolean isActive() {
        return state == 1;
    }

    @Override
    public void unregisterListener() {
        IcecreamHostUtils.removeBroadcastListener(broadcastListener);
    }
}
