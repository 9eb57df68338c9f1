package unnamed;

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

    public Task3(AmapLooper looper, TickListener listener) {
        this.looper = looper;
        this.listener = listener;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public void registerListener() {
    }

    public void unregisterListener() {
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
}
