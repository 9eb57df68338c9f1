package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * Runs a list of tasks (Runnables) on a looper, driven by messages: 0 start, 1 stop, 2 tick,
 * 3 event (a TaskEvent), 4 restart.
 */
public abstract class TaskHandlerBase extends Handler {
    public ArrayList tasks;
    public boolean running;

    public TaskHandlerBase(Looper looper, ArrayList tasks) {
        super(looper);
        this.tasks = tasks;
    }

    public abstract void onStartTask();

    public abstract void onStopTask();

    public abstract void onEvent(TaskEvent event);

    public abstract void onTick();

    public abstract void onRestart();

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                onStartTask();
                break;
            case 1:
                onStopTask();
                break;
            case 2:
                onTick();
                break;
            case 3:
                onEvent((TaskEvent) msg.obj);
                break;
            case 4:
                onRestart();
                break;
            default:
                break;
        }
    }

    /** Marks the handler running and sends the first tick. */
    public void startTasks() {
        running = true;
        removeMessages(2);
        sendEmptyMessage(2);
    }

    public void stopTasks() {
        running = false;
        removeMessages(2);
    }

    public void runTasks() {
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
    }

    /** Drops pending ticks and marks the handler running again. */
    public void resetTasks() {
        removeMessages(2);
        running = true;
    }
}
