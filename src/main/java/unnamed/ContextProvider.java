package unnamed;

import android.content.Context;

/**
 * Something that hands out the app's Context (AppContext is one).
 */
public interface ContextProvider {

    Context getContext();
}
