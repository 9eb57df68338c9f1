package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A request queued for a player or recorder: its id, type, mode and listener.
 */
public class TaskRequest2 {
    public static final AtomicLong NEXT_ID = new AtomicLong();

    public long id;
    public short type;
    public int mode;
    public PlayerListener listener;

    public static long nextId() {
        return NEXT_ID.incrementAndGet();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public long getId() {
        return id;
    }
}
