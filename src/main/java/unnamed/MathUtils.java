package unnamed;

/**
 * Integer helpers.
 */
public class MathUtils {

    /** The smallest power of two not below value (1 for values up to 1). */
    public static int roundUpToPowerOfTwo(int value) {
        return value <= 1 ? 1 : Integer.highestOneBit(value - 1) << 1;
    }
}
