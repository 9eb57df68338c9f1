package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

/**
 * A condition TaskScheduler gates gathering on. state is 1 while the condition holds; a task
 * tells its listener when state changes from lastState. start/stop register and unregister the
 * task's signal source on the scheduler's looper.
 */
public abstract class Task3 {
    public AmapLooper looper;
    public AmapHandler handler;
    public TickListener listener;
    public int state;
    public int lastState;
    public BroadcastReceiver receiver;

    public Task3(AmapLooper looper, TickListener listener) {
        this.looper = looper;
        this.listener = listener;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public void registerListener() {
    }

    public void unregisterListener() {
        if (receiver != null) {
            AppContext.getApplication().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public boolean isActive() {
        return state == 1;
    }

    public boolean isSatisfied() {
        return isActive();
    }

    public void start() {
        registerListener();
    }

    public void stop() {
        unregisterListener();
    }

    /** Sets the state and tells the listener when it changed. */
    public void update(boolean active) {
        state = active ? 1 : 0;
        if (state != lastState) {
            listener.onStateChanged();
        }
        lastState = state;
    }

    /** Listens to a system broadcast on the looper; a sticky one is handled at once. */
    public void listen(String action) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcast(intent);
            }
        };
        Intent sticky = AppContext.getApplication().registerReceiver(receiver, new IntentFilter(action), null,
                new Handler(looper.getLooper()));
        if (sticky != null) {
            onBroadcast(sticky);
        }
    }

    public void onBroadcast(Intent intent) {
    }
}
