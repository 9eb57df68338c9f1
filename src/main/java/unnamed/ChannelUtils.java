/*
 * Reads a channel value from the installed APK file and caches the first non-null result in a
 * static field. It tries ChannelReader.readV2 first and uses readV1 only if that returns null.
 * Both readers get the APK path from the sourceDir of the application info.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * description：渠道包读取工具类
 */

public class ChannelUtils {

    /**
     * 缓存渠道值
     */
    public static String cachedChannel = null;

    /**
     * 获得渠道
     *
     * @param context 上下文
     * @return 渠道字符串
     */
    public static String getChannel(Context context) {
        // A null result is not cached, so when neither reader finds a channel, every call repeats
        // both reads.
        if (cachedChannel == null) {
            cachedChannel = readChannelV2(context);
            if (cachedChannel == null) {
                cachedChannel = readChannelV1(context);
            }
        }
        return cachedChannel;
    }

    /**
     * 获得Application中的sourceDir
     *
     * @param context 上下文
     * @return sourceDir
     */
    public static String getApkPath(Context context) {
        // Returns null when the application info is missing or reading it throws; the throwable is
        // only printed.
        String path = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            path = applicationInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 通过v1渠道读取
     *
     * @param context 上下文
     * @return 渠道
     */
    public static String readChannelV1(@NonNull Context context) {
        String apkPath = getApkPath(context);
        // Uses the same APK path as readChannelV2 and is reached from getChannel only when the V2
        // read returned null.
        String channel = ChannelReader.readV1(new File(apkPath));
        String message = "getChannelByV1 , channel = " + channel;
        return channel;
    }

    /**
     * 通过v2渠道读取
     *
     * @param context 上下文
     * @return 渠道
     */
    public static String readChannelV2(@NonNull Context context) {
        String apkPath = getApkPath(context);
        String channel = ChannelReader.readV2(new File(apkPath));
        String message = "getChannelByV2 , channel = " + channel;
        return channel;
    }
}
