/*
 * Callback told about each ListItem that is added or removed; the item passed is never null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemListener {
    void onAdded(@NonNull ListItem item);

    void onRemoved(@NonNull ListItem item);
}
