package unnamed;

import android.os.Bundle;

/**
 * BundleCallback whose callers name the method onResponse.
 */
public interface INetCallback extends BundleCallback {

    void onResponse(Bundle result);

    @Override
    default void onResult(Bundle result) {
        onResponse(result);
    }
}
