/*
 * Permission-description panel: the constructor inflates a layout and finds the title and
 * description views. bind then fills those views from a PermissionInfo, and getView hands the root
 * view to whatever hosts it. On orientation changes the horizontal padding is adjusted, and the
 * panel does nothing on back press or visibility changes.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevia.permission.core.R;

/**
 * 权限描述弹窗
 */
public class PermissionDescView implements PermissionContentView {
    public View rootView;
    public TextView titleView;
    public TextView descView;
    public final Activity activity;

    public PermissionDescView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void bind(PermissionInfo item) {
        // Safe to call only after construction, because initViews is what assigns titleView and
        // descView.
        titleView.setText(item.getString("title"));
        descView.setText(item.getString("desc"));
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false and takes no action on back press.
        return false;
    }

    @Override
    public void onVisibilityChanged(final boolean isVisible) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig == null) {
            return;
        }
        // Landscape uses 50dp side padding and any other orientation uses 10dp; top and bottom
        // padding are always set to 0.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView.setPadding(ScreenUtils.dpToPx(activity, 50F), 0,
                    ScreenUtils.dpToPx(activity, 50F), 0);
        } else {
            rootView.setPadding(ScreenUtils.dpToPx(activity, 10F), 0,
                    ScreenUtils.dpToPx(activity, 10F), 0);
        }
    }

    public final void initViews() {
        // Inflated with a null parent, so layout params on the root element of the XML are not
        // applied.
        rootView = LayoutInflater.from(activity).inflate(R.layout.permission_desc_layout, null);
        titleView = rootView.findViewById(R.id.tvPermissionName);
        descView = rootView.findViewById(R.id.tvPermissionDesc);
        View includeView = rootView.findViewById(R.id.llIncludePermission);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) includeView.getLayoutParams();
        // The top margin equals the status bar height, which pushes the included block below it.
        // The cast requires the parent of that view to be a LinearLayout.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity);
    }
}
