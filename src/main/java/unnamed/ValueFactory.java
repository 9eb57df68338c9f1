package unnamed;

/**
 * Makes the value stored for a resolved LazyValue; the default keeps it as it is.
 */
public class ValueFactory {
    public static final ValueFactory DEFAULT = new ValueFactory();

    public static ValueFactory getDefault() {
        return DEFAULT;
    }

    public LazyValue create(LazyValue value) {
        return value;
    }
}
