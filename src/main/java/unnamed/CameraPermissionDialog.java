package unnamed;

import android.content.Context;

import com.valdevia.widget.ui.AlertView;
import com.valdevia.widget.ui.AlertViewNew;

/**
 * 相机权限弹窗工具类
 * <p>
 * 职责：
 * 1. 显示相机权限缺失弹窗
 * 2. 提供"去设置"按钮
 * </p>
 */
public class CameraPermissionDialog {

    /**
     * 显示相机权限缺失弹窗
     * <p>
     * 功能：
     * 1. 创建弹窗显示提示信息
     * 2. 提供"取消"按钮，关闭弹窗
     * 3. 提供"去设置"按钮
     * </p>
     * <p>
     * 弹窗文案：
     * 【应用名称】无法使用相机功能，请在设置中开启相机权限
     * </p>
     *
     * @param dialog 用于显示弹窗的页面
     */
    public static void showCameraPermissionAlert(BasePage dialog) {
        // Without a context nothing is shown and no callback is registered.
        Context context = dialog.getContext();
        if (context == null) {
            return;
        }

        AlertViewNew.Builder builder = new AlertViewNew.Builder(context);
        builder.setMessage("【"+ ApiKeyProvider.getAppName() + "】无法使用相机功能，请在设置中开启相机权限");
        // Not cancelable and back key blocked, so the dialog only closes through one of its two
        // buttons.
        builder.setCancelable(false);
        builder.setBackKeyBlocked(true);

        // One listener serves both buttons: every click dismisses the dialog, and only position
        // AlertView.POSITIVE also opens the app settings.
        AlertClickListener callback = new AlertClickListener() {
            @Override
            public void onAlertItemClick(AlertView alertView, int position) {
                if (alertView != null) {
                    dialog.dismissAlertView(alertView);
                }
                if (position == AlertView.POSITIVE) {
                    ServiceLocator
                            .getService(AppSettingsService.class)
                            .openAppSettings();
                }
            }
        };

        builder.setNegativeButton("取消", callback);
        builder.setPositiveButton("去设置", callback);

        final AlertViewNew activeDialog = builder.build();
        dialog.showAlertView(activeDialog);
    }
}
