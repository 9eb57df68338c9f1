package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a value until disposed (onComplete): disposing hands the value to dispose(T) once.
 */
public abstract class ValueDisposable<T> extends AtomicReference<T> implements CompletionListener {

    public ValueDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    public abstract void dispose(T value);

    @Override
    public final void onComplete() {
        T value = getAndSet(null);
        if (value != null) {
            dispose(value);
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }
}
