package unnamed;

import com.valdevia.widget.ui.AlertView;

/**
 * Alert Item Click Listener
 */
public interface AlertClickListener {

    /**
     * Called with the alert that was clicked and the chosen item's index.
     */
    void onAlertItemClick(AlertView dialog, int index);

}
