/*
 * Wraps a non-null drawable as a resource. initialize prepares the bitmap, or a GIF's first frame,
 * for drawing ahead of time. get returns a fresh drawable built from the shared constant state
 * when there is one, and otherwise returns the wrapped instance itself.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A resource which wraps a subclass of {@link Drawable}.
 *
 * @param <T> The type of drawable wrapped by this resource.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        Preconditions.checkNotNull(drawable);
        this.drawable = drawable;
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @NonNull
    @Override
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            // The copy shares pixel data but has its own bounds and alpha, so callers changing it
            // do not disturb other users.
            return (T) constantState.newDrawable();
        }
        return drawable;
    }
}
