package unnamed;

/**
 * Position of a parse within [lower, upper) of a buffer.
 */
public class ParseCursor {
    public final int upperBound;
    public int pos;

    public ParseCursor(int lowerBound, int upperBound) {
        this.pos = lowerBound;
        this.upperBound = upperBound;
    }

    public boolean atEnd() {
        return pos >= upperBound;
    }
}
