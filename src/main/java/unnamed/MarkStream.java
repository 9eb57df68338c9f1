package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream that can go back to a mark; closing it leaves the source open unless auto-close is on.
 */
public class MarkStream extends BufferedInputStream {
    private boolean autoClose = true;

    public MarkStream(InputStream in) {
        super(in);
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    /** Marks the current position, readable back within limit bytes; returns the mark. */
    public long savePosition(int limit) {
        super.mark(limit);
        return pos;
    }

    public void reset(long mark) throws IOException {
        super.reset();
    }

    @Override
    public void close() throws IOException {
        if (autoClose) {
            super.close();
        }
    }
}
