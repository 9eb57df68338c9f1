package unnamed;

/**
 * A value LazyValueHolder sets once; its delegate resolves it from a FallbackSource.
 */
public class LazyValue {

    public LazyValue getDelegate() {
        return this;
    }

    /** The source's value, made by the factory; throws when the source holds none. */
    public LazyValue resolve(FallbackSource source, ValueFactory factory) throws LazyValueException {
        if (source.value == null) {
            throw new LazyValueException("nothing to resolve from");
        }
        return factory == null ? source.value : factory.create(source.value);
    }
}
