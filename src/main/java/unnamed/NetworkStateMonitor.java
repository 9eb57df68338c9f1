/*
 * Tracks the connection type, mobile APN label and Wi-Fi SSID in static volatile fields, and tells
 * registered listeners when any of the three changes. The first addListener call registers a
 * connectivity broadcast receiver and reads the current state at once. Each later broadcast
 * re-runs updateNetworkState, which reads the active NetworkInfo, sets the type through
 * setNetworkType, refills the APN or SSID, and compares the result with the values it held before.
 * On a change, notifyListeners calls every listener and logs the new type to the analytics
 * service. The system managers are fetched lazily with double-checked locking and then cached.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class NetworkStateMonitor {

    /**
     * Copy-on-write, so notifyListeners can iterate while other threads add or remove listeners
     * without a ConcurrentModificationException.
     */
    public static final List<NetworkChangeListener> listeners =
            new CopyOnWriteArrayList<>();

    public static final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNetworkState(context);
        }
    };

    public static volatile ConnectivityManager connectivityManager;
    public static volatile WifiManager wifiManager;
    /**
     * Starts as NONE, so the first reading on a connected device counts as a change.
     */
    public static volatile NetworkType networkType = NetworkType.NONE;
    public static volatile String apnName = "";
    public static volatile String ssid = "";
    public static volatile boolean receiverRegistered = false;

    /**
     * Null listeners are ignored. The receiver is registered before the listener is added, so the
     * initial reading inside registerReceiver does not notify this new listener. Adding the same
     * listener twice makes it notified twice.
     */
    public static void addListener(Context context, NetworkChangeListener listener) {
        if (listener == null) {
            return;
        }
        registerReceiver(context);
        listeners.add(listener);
    }

    public static void notifyListeners() {
        for (NetworkChangeListener listener : listeners) {
            if (listener != null) {
                listener.onNetworkChanged(networkType);
            }
        }
        // Any exception while building or logging the analytics event is swallowed; the listeners
        // have already run by this point.
        try {
            JSONObject param = new JSONObject();
            param.put("action", "netReachAbility");
            param.put("netWorkType", networkType.getTypeName());
            ServiceLocator.getService(AnalyticsLogger.class).log(
                    "netReachability", param.toString());
        } catch (Exception ignore) {
        }
    }

    public static synchronized void removeListener(NetworkChangeListener listener) {
        if (listener == null) {
            return;
        }
        // Removes only the first equal entry, so a listener that was added twice remains once.
        listeners.remove(listener);
    }

    @Nullable
    public static NetworkInfo getNetworkInfo(@NonNull final Context context) {
        try {
            // Double-checked locking depends on the field being volatile. The application context
            // is used so the cached manager holds no reference to an Activity.
            if (connectivityManager == null) {
                synchronized (NetworkStateMonitor.class) {
                    if (connectivityManager == null) {
                        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                    }
                }
            }
            return connectivityManager.getActiveNetworkInfo();
        } catch (Throwable th) {
            return null;
        }
    }

    @Nullable
    public static WifiInfo getWifiInfo(@NonNull final Context context) {
        try {
            if (wifiManager == null) {
                synchronized (NetworkStateMonitor.class) {
                    if (wifiManager == null) {
                        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    }
                }
            }
            return wifiManager.getConnectionInfo();
        } catch (Throwable th) {
            return null;
        }
    }

    public static Pair<String, Integer> getSystemProxy() {
        try {
            String host = System.getProperty("http.proxyHost");
            // The port is read only when a host is set. A missing or non-numeric port makes
            // parseInt throw NumberFormatException, and the method then returns null.
            if (!TextUtils.isEmpty(host)) {
                String port = System.getProperty("http.proxyPort");
                return Pair.create(host, Integer.parseInt(port));
            }
        } catch (NumberFormatException ignore) {
        }
        return null;
    }

    public static void updateNetworkState(final Context context) {
        // The old values are captured before any change, because setNetworkType below clears
        // apnName and ssid.
        NetworkType oldNetworkType = networkType;
        String oldApn = apnName;
        String oldSsid = ssid;
        if (context == null) {
            return;
        }
        try {
            final NetworkInfo info = getNetworkInfo(context);
            // Only a fully connected network counts; connecting, or no active network at all,
            // becomes NONE.
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String networkStandard = info.getSubtypeName();
                    if (!TextUtils.isEmpty(networkStandard)) {
                        // Spaces are stripped so the subtype name can match the names compared in
                        // toNetworkType.
                        networkStandard = networkStandard.replace(" ", "");
                    } else {
                        networkStandard = "";
                    }
                    setNetworkType(NetworkStateMonitor.toNetworkType(
                            info.getSubtype(), networkStandard));
                    // Assigned after setNetworkType, which would otherwise clear it straight away.
                    apnName = parseApnName(info.getExtraInfo());
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    setNetworkType(NetworkType.WIFI);
                    WifiInfo wifiInfo = getWifiInfo(context);
                    if (wifiInfo != null) {
                        // Also assigned after setNetworkType for the same reason; ssid stays empty
                        // when no WifiInfo is available.
                        ssid = wifiInfo.getSSID();
                    }
                    getSystemProxy();
                } else {
                    setNetworkType(NetworkType.UNKNOWN);
                }
            } else {
                setNetworkType(NetworkType.NONE);
            }
            // A change in any of the three values triggers notification; a difference only in the
            // case of the APN or SSID does not.
            if (networkType != oldNetworkType
                    || !apnName.equalsIgnoreCase(oldApn)
                    || !ssid.equalsIgnoreCase(oldSsid)) {
                notifyListeners();
            }
        } catch (Exception ignore) {
        }
    }

    public static String parseApnName(String extraInfo) {
        // Stays "unknown" when extraInfo is empty or contains none of the labels below.
        String apnName = "unknown";
        if (!TextUtils.isEmpty(extraInfo)) {
            // Lowercasing with Locale.US keeps the matching independent of the device locale.
            extraInfo = extraInfo.toLowerCase(Locale.US);
            // The first match wins, so a string containing both "cmwap" and "cmnet" yields
            // "cmwap", because the wap checks come first.
            if (extraInfo.contains("cmwap")) {
                apnName = "cmwap";
            } else if (extraInfo.contains("uniwap")) {
                apnName = "uniwap";
            } else if (extraInfo.contains("3gwap")) {
                apnName = "3gwap";
            } else if (extraInfo.contains("ctwap")) {
                apnName = "ctwap";
            } else if (extraInfo.contains("cmnet")) {
                apnName = "cmnet";
            } else if (extraInfo.contains("uninet")) {
                apnName = "uninet";
            } else if (extraInfo.contains("3gnet")) {
                apnName = "3gnet";
            } else if (extraInfo.contains("ctnet")) {
                apnName = "ctnet";
            }
        }
        return apnName;
    }

    public static NetworkType toNetworkType(int subType, String name) {
        // Listed subtype codes map straight to G2, G3 or G4. Any other code falls back to the
        // name: for example, code 20 with "WCDMA" gives G3, while code 20 with an empty name gives
        // G2.
        switch (subType) {
            case 7:
            case 4:
            case 16:
            case 11:
            case 2:
            case 1:
            case 0:
                return NetworkType.G2;
            case 3:
            case 5:
            case 6:
            case 15:
            case 10:
            case 9:
            case 8:
            case 12:
            case 17:
            case 14:
                return NetworkType.G3;
            case 13:
            case 18:
            case 19:
                return NetworkType.G4;
            default:
                return !"TD-SCDMA".equalsIgnoreCase(name)
                        && !"WCDMA".equalsIgnoreCase(name)
                        && !"CDMA2000".equalsIgnoreCase(name) ? NetworkType.G2 : NetworkType.G3;
        }
    }

    public static synchronized void registerReceiver(Context context) {
        // Registers at most once. A failed registration leaves the flag false, so a later call
        // tries again.
        if (receiverRegistered || context == null) {
            return;
        }
        synchronized (NetworkStateMonitor.class) {
            if (receiverRegistered) {
                return;
            }
            final IntentFilter intentFilter = new IntentFilter();
            // This action is the system broadcast sent when connectivity changes.
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            try {
                context.registerReceiver(connectivityReceiver, intentFilter);
                receiverRegistered = true;
            } catch (Exception ignore) {
                receiverRegistered = false;
            }
        }
        // Runs even when registration failed, so the caller still gets an initial reading; it is
        // skipped only when the receiver was already registered or the context is null.
        updateNetworkState(context);
    }

    /**
     * Clearing the APN and SSID here means callers must set those values after this call, not
     * before it.
     */
    public static void setNetworkType(NetworkType networkType) {
        NetworkStateMonitor.networkType = networkType;
        apnName = "";
        ssid = "";
    }

    /**
     * Entry point used by the broadcast receiver; it only delegates to updateNetworkState.
     */
    public static void refreshNetworkState(Context context) {
        updateNetworkState(context);
    }
}
