package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.valdevia.widget.ui.AlertView;

/**
 * A page shown in an activity: its context and the alerts it shows over the activity's content.
 */
public class BasePage {
    public final Activity activity;

    public BasePage(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public void showAlertView(AlertView alertView) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(alertView);
        alertView.show();
    }

    public void dismissAlertView(AlertView alertView) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.removeView(alertView);
    }

    public void finish() {
        activity.finish();
    }
}
