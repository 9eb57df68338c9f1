package unnamed;

import android.os.Bundle;

/**
 * Receives the Bundles a service sends back; subclasses override what they need.
 */
public abstract class ResultCallback3 {
    public void onResult(Bundle data) {
    }
}
