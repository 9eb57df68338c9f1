/*
 * Holds a non-negative int range whose bounds are fixed at construction, with a current value that
 * starts at the lower bound. setCurrent rejects values outside the bounds, isAtUpperBound reports
 * when the end is reached, and toString prints all three values.
 */
package unnamed;

/**
 * 带有上限下限范围的int。
 */
public class BoundedIntRange {

    public final int lowerBound;

    public final int upperBound;

    public int current;

    public BoundedIntRange(int lower, int max) {
        if (lower < 0) {
            throw new IndexOutOfBoundsException("Lower bound cannot be negative");
        }

        // Equal bounds pass, e.g. (3, 3) yields a range whose only value is 3.
        if (lower > max) {
            throw new IndexOutOfBoundsException("Lower bound cannot be greater then upper bound");
        }

        this.lowerBound = lower;
        this.upperBound = max;
        this.current = lower;
    }

    public int getCurrent() {
        return this.current;
    }

    public boolean isAtUpperBound() {
        return this.current >= this.upperBound;
    }

    public int getUpperBound() {
        return this.upperBound;
    }

    /**
     * Both limits are inclusive: with bounds 0 and 10, the values 0 and 10 are accepted, while -1
     * and 11 throw IndexOutOfBoundsException and leave current unchanged.
     */
    public void setCurrent(final int current) {
        if (current < this.lowerBound) {
            throw new IndexOutOfBoundsException();
        }

        if (current > this.upperBound) {
            throw new IndexOutOfBoundsException();
        }

        this.current = current;
    }

    @Override
    public String toString() {
        // Produces text like [0>3>10] for lower 0, current 3 and upper 10.
        final TextBuffer buffer = new TextBuffer(16);
        buffer.appendChar('[');
        buffer.append(Integer.toString(this.lowerBound));
        buffer.appendChar('>');
        buffer.append(Integer.toString(this.current));
        buffer.appendChar('>');
        buffer.append(Integer.toString(this.upperBound));
        buffer.appendChar(']');
        return buffer.toString();
    }

}
