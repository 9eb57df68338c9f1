/*
 * Callback that receives a string-keyed map of extra values.
 */
package unnamed;

import android.util.ArrayMap;

public interface MapCallback {

    void onData(ArrayMap<String, Object> extra);
}
