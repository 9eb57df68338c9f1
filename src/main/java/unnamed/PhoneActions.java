/*
 * Handles phone actions for the top Activity: dialing a number, opening an SMS composer, and
 * letting the user pick from several numbers in a ListDialog. The instance holds the current
 * dialog and a showing flag, so one shared instance stops the picker from being opened twice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.autonavi.minimap.common.R;
import com.valdevia.global.AMapAppGlobal;

import java.util.List;

/**
 * 拨打电话操作类（需要单例）
 */
public class PhoneActions {

    /**
     * Set just before show() and by the show listener, cleared by the dismiss listener or when
     * show() throws; while true, showItemsDialog opens nothing new.
     */
    public boolean showing = false;
    public ListDialog dialog;

    public PhoneActions() {
    }

    public static class InstanceHolder {
        public static PhoneActions INSTANCE = new PhoneActions();

        public static PhoneActions getInstance() {
            return INSTANCE;
        }
    }

    public static PhoneActions getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 显示选择电话号码的对话框
     *
     * @param numbers     待显示的电话号码
     * @param mapActity   用于显示对话框的Activity
     * @param cancelType  为1时直接拨打第一个号码
     */
    public void showItemsDialog(List<String> numbers, final Activity mapActity, int cancelType) {
        if (numbers == null || numbers.size() < 1) {
            return;
        }
        // With one number, or cancelType 1, the first entry is dialed with no dialog. Only the
        // text after the last '$' is kept, so "a$b$123" dials "123".
        if (numbers.size() == 1 || cancelType == 1) {
            String number = numbers.get(0);
            // 只取最后一个$之后的号码
            if (number.contains("$")) {
                number = number.substring(number.lastIndexOf("$") + 1);
            }
            PhoneActions.dialPhone(mapActity, number);
            return;
        }
        if (showing) {
            return;
        } else {
            // A new dialog replaces the field each time, so dismissDialog only reaches the latest
            // one.
            dialog = new ListDialog(mapActity);
        }
        ListAdapter listAdapter = new ListAdapter(numbers, mapActity);
        dialog.setAdapter(listAdapter);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first clears showing through the dismiss listener before the dialer
                // opens; an empty entry just closes the list.
                dialog.dismiss();
                String number = (String) dialog.getAdapter().getItem(position);
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                if (number.contains("$")) {
                    number = number.substring(number.lastIndexOf("$") + 1);
                }
                PhoneActions.dialPhone(mapActity, number);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showing = false;
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                showing = true;
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        showing = true;
        // If show() throws, showing is reset before rethrowing; otherwise the flag would stay true
        // and block every later dialog.
        try {
            dialog.show();
        } catch (RuntimeException e) {
            showing = false;
            throw e;
        }
    }

    /**
     * 拨打电话
     */
    public static void dialPhone(Context context, final String num) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
        // context argument is unused; the intent starts from the top Activity and is dropped when
        // there is none. Launch failures, such as having no dialer, go to ErrorReporter2.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        Activity top = AMapAppGlobal.getTopActivity();
        if (top != null) {
            try {
                top.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter2.report(e);
            }
        }
    }

    /**
     * 发送短信
     */
    public static void sendSms(Context context, String phone, String content) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Unknown and absent SIM states show a toast. Only SIM_STATE_READY opens the composer,
        // with content in the "sms_body" extra. Any other state, such as a locked SIM, does
        // nothing.
        final int simState = tm.getSimState();
        if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            ServiceLocator.get(ToastService.class).show(context.getResources().getString(R.string.msg_message_unknow));
        } else if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            ServiceLocator.get(ToastService.class).show(context.getResources().getString(R.string.tel_message_absent));
        } else if (simState == TelephonyManager.SIM_STATE_READY) {
            Uri uri = Uri.parse("smsto:" + phone);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", content);
            Activity top = AMapAppGlobal.getTopActivity();
            if (top != null) {
                top.startActivity(intent);
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
