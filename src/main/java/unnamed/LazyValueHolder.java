/*
 * Resolves a LazyValue on first use with double-checked locking on the volatile value field. If
 * fallbackSource is set, the first call asks the default's delegate to resolve one from
 * fallbackSource and factory. Otherwise, or when resolution throws LazyValueException, the default
 * itself is stored. swapValue replaces the value without locking, clears fallbackSource and
 * returns the previous value.
 */
package unnamed;

public class LazyValueHolder {

    public volatile LazyValue value;

    public FallbackSource fallbackSource;

    public ValueFactory factory;

    static {
        ValueFactory.getDefault();
    }

    public LazyValue getValue(LazyValue defaultValue) {
        initialize(defaultValue);

        return value;
    }

    public void initialize(LazyValue defaultValue) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    try {
                        if (fallbackSource != null) {
                            value = defaultValue.getDelegate().resolve(fallbackSource, factory);
                        } else {
                            value = defaultValue;
                            FallbackSource empty = FallbackSource.EMPTY;
                        }
                    } catch (LazyValueException e) {
                        value = defaultValue;
                        FallbackSource empty = FallbackSource.EMPTY;
                    }
                }
            }
        }
    }

    public LazyValue swapValue(LazyValue newValue) {
        LazyValue oldValue = value;
        fallbackSource = null;
        value = newValue;
        return oldValue;
    }
}
