package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio module's session: its mode (saved and restored around recordings and calls), its
 * volume and the queued play tasks.
 */
public class AudioSession {
    public int mode;
    public short volume;
    public final Deque<Integer> savedModes = new ArrayDeque<>();
    public final List<TaskRequest2> tasks = new CopyOnWriteArrayList<>();

    public synchronized void saveState() {
        savedModes.push(mode);
    }

    public synchronized void restoreState() {
        if (!savedModes.isEmpty()) {
            mode = savedModes.pop();
        }
    }

    public synchronized void setMode(int mode) {
        this.mode = mode;
    }

    public void setVolume(short volume) {
        this.volume = volume;
    }

    public void enqueue(TaskRequest2 request) {
        tasks.add(request);
    }

    public void remove(long id) {
        for (Iterator<TaskRequest2> it = tasks.iterator(); it.hasNext(); ) {
            TaskRequest2 task = it.next();
            if (task.getId() == id) {
                tasks.remove(task);
            }
        }
    }

    public void clear() {
        tasks.clear();
    }
}
