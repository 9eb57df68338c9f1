package unnamed;

import android.os.Bundle;

/**
 * A NetworkClient reply or download event as a Bundle ("statusCode"/"response", or "event").
 */
public interface BundleCallback {

    void onResult(Bundle result);
}
