package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.autonavi.minimap.common.R;
import com.valdevia.app.MapApplication;
import com.valdevia.global.AMapAppGlobal;

/**
 * The privacy consent on the splash: asks until the user agrees, keeps the answer and, on consent,
 * tells every lifecycle service (MapApplication.agreePrivacy).
 */
public class PrivacyHelper {
    /** Cleared on consent: from then on a start is not the first launch (AppStartupService). */
    public static final String KEY_FIRST_REQUESTED = "SP_FIRST_REQUESTED";
    public static final String KEY_AGREED = "isAgreePrivacy";

    public final AppContext appContext;
    public AlertDialog dialog;

    public PrivacyHelper(AppContext appContext) {
        this.appContext = appContext;
    }

    public static boolean isPrivacyAgreed() {
        return !ServiceLocator.get(KeyValueStore.class).getBoolean(PrefsHolder.SharedPreferences.toString(),
                KEY_FIRST_REQUESTED, true);
    }

    /** Shows the consent dialog over the splash unless the user agreed before. */
    public void show(RecordStore store) {
        Activity activity = AMapAppGlobal.getTopActivity();
        if (isPrivacyAgreed() || activity == null) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (d, which) -> agree())
                .setNegativeButton(R.string.privacy_disagree, (d, which) -> activity.finish())
                .show();
    }

    public void agree() {
        ServiceLocator.get(KeyValueStore.class).get(PrefsHolder.SharedPreferences.toString())
                .putBoolean(KEY_FIRST_REQUESTED, false);
        appContext.getConfig().putBoolean(KEY_AGREED, true);
        // The remote processes read the consent from the stored settings.
        ServiceLocator.get(AppSettings.class).putBoolean(KEY_AGREED, true);
        MapApplication.agreePrivacy();
    }

    /** While the consent dialog is up, the back press is taken. */
    public boolean handleBackPressed() {
        return dialog != null && dialog.isShowing();
    }
}
