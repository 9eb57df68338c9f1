/*
 * Reads colors, strings, string arrays, dimensions and the configuration from Android resources,
 * and falls back to getCurrentContext when no context is passed. A failed lookup is recorded
 * through RecordService as a ResourceError event and replaced by a neutral value: 0, an empty
 * string or array, 0f or a new Configuration. deleteVideoCache removes the cached verification
 * video files, and the slot fields decide whether the cache copy is deleted and logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dtf.face.log.RecordService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资源读取工具类，context为空时使用当前可用的上下文
 */
public class ResourceUtils {

    /**
     * Compared with the slot passed to deleteVideoCache to decide whether the deletion state is
     * recorded.
     */
    public static int lastSlot;

    /**
     * A call whose slot equals this value deletes the cached video even while OCR is started.
     */
    public static int defaultSlot = 1;

    /**
     * A non-empty color string wins, e.g. "#FF0000". An unparsable one such as "red1" is recorded,
     * and the resource color is used instead.
     */
    public static int getColorOrResource(@Nullable Context context, String color, @ColorRes int resId) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return getColorRes(context, resId);
    }

    @ColorInt
    public static int getColorRes(@Nullable Context context, @ColorRes int colorId) {
        if (context == null) {
            // 如果出现context为空，尝试性的获取
            context = ResourceUtils.getCurrentContext();
        }
        if (context != null) {
            try {
                return context.getResources().getColor(colorId);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        // A value of 0 is also transparent black, so callers cannot tell a failure from a real
        // transparent color.
        return 0;
    }

    public static boolean isHexColor(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return false;
        }
        // Accepts only # followed by exactly six hex digits: "#1a2B3c" matches, while "#FFF" and
        // "#80FF0000" do not.
        String regex = "^#([A-Fa-f0-9]{6})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(hex);
        return matcher.matches();
    }

    public static String getStringRes(@Nullable Context context, @StringRes int stringId) {
        if (context == null) {
            context = ResourceUtils.getCurrentContext();
        }
        if (context != null) {
            try {
                return context.getResources().getString(stringId);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return "";
    }

    /**
     * 获取string-array
     *
     * @param stringId string资源ID
     * @return 字符串数组
     */
    public static String[] getStringArrayRes(@Nullable Context context, @ArrayRes int stringId) {
        if (context == null) {
            context = ResourceUtils.getCurrentContext();
        }
        if (context != null) {
            try {
                return context.getResources().getStringArray(stringId);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return new String[]{};
    }

    // 清理视频文件缓存
    public static void deleteVideoCache(int slot) {
        Context context = getCurrentContext();
        if (context == null) {
            return;
        }
        List<String> needRemoveList = new ArrayList<>();
        needRemoveList.add("toyger_verify_video.mp4");
        // The cache copy is deleted when OCR has not started or when slot is the default slot. For
        // example, with OCR started, slot 1 deletes the copy and slot 2 skips this block.
        if (!FaceVerifyController.getInstance().isOcrStarted() || ResourceUtils.defaultSlot == slot) {
            File cacheFile = new File(context.getCacheDir() + "/Phontinus", "toyger_verify_video.mp4");
            String state;
            if (cacheFile.exists()) {
                state = (cacheFile.delete() ? "success" : "fail");
            } else {
                state = "notPresent";
            }
            // The state is recorded only for the last slot, and only when OCR has not started and
            // auto retry is on.
            if (ResourceUtils.lastSlot == slot && !FaceVerifyController.getInstance().isOcrStarted() && FaceVerifyController.getInstance().isAutoRetry()) {
                RecordService.getInstance().recordEvent(2, "deleteVideoFile", "state", state);
            }
        }
        // These deletions run on every call that has a context, whatever the slot.
        FileDeleter.deleteFilesIn(new File(context.getCacheDir(), "Phontinus"), needRemoveList);
        FileDeleter.deleteFile(context.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.zip");
        FileDeleter.deleteFile(context.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.mp4");
    }

    public static float getDimensionRes(@Nullable Context context, @DimenRes int resId) {
        if (context == null) {
            context = ResourceUtils.getCurrentContext();
        }
        if (context != null) {
            try {
                return context.getResources().getDimension(resId);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return 0f;
    }

    // context返回可预知的非NULL对象
    public static @NonNull Configuration getConfigurationOrDefault(@Nullable Context context) {
        // Never returns null: when there is no usable context, or the lookup fails, a fresh
        // default Configuration is returned.
        if (context == null) {
            context = getCurrentContext();
        }
        if (context != null) {
            try {
                return context.getResources().getConfiguration();
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return new Configuration();
    }

    /**
     * 优先返回栈顶未结束的Activity，否则返回应用上下文
     *
     * @return 当前可用的上下文
     */
    public static Context getCurrentContext() {
        // A finishing or destroyed top activity is passed over in favour of the application
        // context from FaceVerifyController; callers of this method still check the result for
        // null.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            // 判断是否是销毁状态
            boolean destroyed = activity.isFinishing() || activity.isDestroyed();
            if (!destroyed) {
                return activity;
            }
        }
        return FaceVerifyController.getInstance().getAppContext();
    }
}
