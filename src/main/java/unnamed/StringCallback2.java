/*
 * Callback that receives one string value, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface StringCallback2 {
    void onValue(@Nullable String str);
}
