/*
 * Static entry points for a script debugging tool built around a single shared instance. Calls
 * that need the tool (handleRequest, openDebugger) forward to instance and fall back to onFallback
 * when it is null. The read-source mode is held in readSourceMode and persisted under the
 * "ajx_debugger" store, and isLocalSource tests the persisted value. showError always ends up on
 * the main thread, re-posting itself from other threads. It then shows either a plain dialog on
 * the main window or an AlertView on the current page.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.valdevia.ajx3.assistant.AjxAssistantMenu;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.ui.AlertView;

public class AjxDebugger implements AjxAssistantMenu.OnMenuClickListener, View.OnLongClickListener {
    public static AjxDebugger instance;
    public static int readSourceMode;
    /**
     * Labels for the menu that openDebugger passes to AjxDebugHelper.openMenu, with this instance
     * as the click listener.
     */
    public static final String[] menuItems = new String[]{"IDE\n调试", "诊断", "返回", "扫码", "刷新"};
    public DebugMenu debugMenu;

    public static boolean shouldInterceptUri(Uri uri) {
        return false;
    }

    /**
     * Returns true only when the path was forwarded to the live instance's menu; false means the
     * fallback ran.
     */
    public static boolean handleRequest(String path) {
        if (instance != null) {
            instance.debugMenu.request(path);
            return true;
        } else {
            onFallback();
            return false;
        }
    }

    public static void onScriptLoad(String path, boolean fromBundle) {
        // Toggles only in mode 2, and never for that one excluded page script.
        if (readSourceMode == 2 && !"path://amap_bundle_globalvoice/src/card/globalvoice.page.js".equals(path)) {
            onDebugToggle(fromBundle);
        }

    }

    public static boolean isRunning() {
        return AjxRunState.isRunning();
    }

    public static boolean isDebugActive() {
        return AjxDebugHelper.isEnabled();
    }

    public static int getLastSourceMode() {
        // Reads the stored mode, using the current in-memory readSourceMode when nothing has been
        // stored.
        return ServiceLocator.get(KeyValueStore.class).get("ajx_debugger").getInt("mLastReadSourceFromMode", readSourceMode);
    }

    public static void resetDebugger() {
        AjxDebugHelper.reset();
    }

    public static boolean isAjx3DebuggerEnabled() {
        return ServiceLocator.get(KeyValueStore.class).get(PreferenceScope.SharedPreferences.toString()).getBoolean("ajx3_debugger", false);
    }

    public static void openDebugger() {
        if (instance == null) {
            onFallback();
        } else {
            Activity activity = AMapAppGlobal.getTopActivity();
            AjxDebugHelper.openMenu(menuItems, activity, instance);
        }

    }

    public static void showError(String title, String message) {
        // Off the main thread the call re-posts itself to the tracked activity's UI thread; with
        // no tracked activity the error is dropped.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Activity activity = ActivityTracker.getActivity();
            if (activity != null) {
                // title is reassigned further down, so it is not effectively final; this copy lets
                // the lambda capture it.
                String errorTitle = title;
                activity.runOnUiThread(() -> {
                    AjxDebugger.showError(errorTitle, message);
                });
            }

        } else {
            String detail;
            // Messages longer than 80 characters get a prefix naming the error log file path; an
            // 80-character or shorter, empty or null message is shown unchanged.
            if (!TextUtils.isEmpty(message) && message.length() > 80) {
                detail = "错误详见sd卡/" + ApiKeyProvider.getSdCardDir() + "/log/z_JsErrorLog.txt \n" + message;
            } else {
                detail = message;
            }

            if (title == null) {
                title = "Error:js run exception!";
            }

            // With no current page a plain dialog goes to the main window and the raw message also
            // goes to JsErrorHandler; with a page that has a context, an AlertView is attached to
            // that page.
            Page page = PageManager.getCurrentPage();
            if (page == null) {
                MainWindow window = MainWindowProvider.getWindow();
                if (window != null) {
                    (new AlertDialog.Builder(window.getContext())).setTitle("Error:js run exception!").setMessage(detail).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                }

                ServiceLocator.get(JsErrorHandler.class).handleError(message);
            } else if (page.getContext() != null) {
                AlertView.Builder builder = new AlertView.Builder(page.getContext());
                builder.setTitle(title);
                // Drops everything up to and including "/files/js/" (10 characters), e.g.
                // ".../files/js/main/a.js:12" becomes "main/a.js:12".
                if (detail.contains("/files/js/")) {
                    detail = detail.substring(detail.indexOf("/files/js/") + 10);
                }

                builder.setMessage(detail);
                // Both confirm and cancel look up the current page when clicked, which may differ
                // from the page that showed the alert.
                builder.setPositiveButton(android.R.string.ok, new AlertClickListener() {
                    @Override
                    public void onAlertItemClick(AlertView view, int which) {
                        Page currentPage = PageManager.getCurrentPage();
                        if (currentPage != null) {
                            currentPage.handleAlertClick(view);
                        }

                    }
                });
                builder.setOnCancelListener(new AlertClickListener() {
                    @Override
                    public void onAlertItemClick(AlertView view, int which) {
                        Page currentPage = PageManager.getCurrentPage();
                        if (currentPage != null) {
                            currentPage.handleAlertClick(view);
                        }

                    }
                });
                AlertView alertView = builder.build();
                // The view is attached to the page before show is called.
                page.showView(alertView);
                alertView.show();
            }

        }
    }

    public static void onDebugToggle(boolean isDebug) {
    }

    public static boolean isLocalSource() {
        return getLastSourceMode() == 0;
    }

    public static void onDebugReset() {
    }

    public static void onFallback() {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
