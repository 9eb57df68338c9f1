package unnamed;

import android.content.Context;
import android.view.View;

import com.valdevia.widget.ui.AlertView;

/**
 * A page of the app: its context, the views it shows over itself and its alerts' clicks.
 */
public interface Page {

    Context getContext();

    void showView(View view);

    void handleAlertClick(AlertView view);
}
