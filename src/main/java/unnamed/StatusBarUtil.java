/*
 * Status bar helpers. Two methods toggle dark status bar icons through vendor-specific window
 * fields or methods found by reflection, returning false when any lookup or call fails. One method
 * reads the system status bar height and caches it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
	public static Boolean defaultFlag = Boolean.TRUE;
	/**
	 * Black at alpha 51 of 255, about 20% opacity.
	 */
	public static final int DEFAULT_STATUS_BAR_COLOR = Color.argb(51, 0, 0, 0);
	public static int statusBarHeightCache = 0;

	public static boolean setMeizuDarkIcon(Window window, boolean darkIcon) {
		boolean ok = true;
		try {
			WindowManager.LayoutParams attributes = window.getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class
					.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class
					.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			// The flag is a static field, so it is read with a null target. It is then ORed in or
			// masked out, leaving the other bits unchanged. setAttributes is needed for the change
			// to take effect.
			int bit = darkFlag.getInt((Object) null);
			int value = meizuFlags.getInt(attributes);
			if (darkIcon) {
				value |= bit;
			} else {
				value &= ~bit;
			}

			meizuFlags.setInt(attributes, value);
			window.setAttributes(attributes);
		} catch (Exception e) {
			ok = false;
		}

		return ok;
	}

	public static int getStatusBarHeight(Context activity) {
		// 0 means not yet loaded. If the dimension is missing, 0 is cached and the lookup repeats
		// on every call. Once loaded, the first value is returned for every context.
		if (statusBarHeightCache != 0) {
			return statusBarHeightCache;
		} else {
			int result = 0;
			int resourceId = activity.getResources().getIdentifier(
					"status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = activity.getResources().getDimensionPixelSize(
						resourceId);
			}

			statusBarHeightCache = result;
			return result;
		}
	}

	public static boolean setMiuiDarkMode(Window window, boolean darkMode) {
		Class clazz = window.getClass();

		try {
			boolean ok = true;
			Class layoutParams = Class
					.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams
					.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			// The field is static, so the target passed to getInt is ignored.
			int darkModeFlag = field.getInt(layoutParams);
			Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags",
					new Class[] { Integer.TYPE, Integer.TYPE });
			// The second argument is the same flag in both branches. The first argument is the
			// flag to turn dark mode on and 0 to turn it off.
			if (darkMode) {
				setExtraFlagsMethod.invoke(window,
						new Object[] { Integer.valueOf(darkModeFlag),
								Integer.valueOf(darkModeFlag) });
			} else {
				setExtraFlagsMethod.invoke(window,
						new Object[] { Integer.valueOf(0),
								Integer.valueOf(darkModeFlag) });
			}

			return ok;
		} catch (Exception e) {
			return false;
		}
	}
}
