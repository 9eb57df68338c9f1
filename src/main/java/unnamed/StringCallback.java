/*
 * Callback that delivers one non-null string result.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onResult(@NonNull String data);
}
