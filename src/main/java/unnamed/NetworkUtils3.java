/*
 * Classifies the active network through ConnectivityManager and TelephonyManager and reads the
 * registered operator code. The static methods are independent and use different numeric scales.
 * getNetworkClass returns 1 for Wi-Fi while getNetworkTypeAndInfo returns 4, and
 * getMobileNetworkClass returns 1, 2, 3, 5 or 99. Most failures are caught, some are reported
 * through ErrorReporter2, and they turn into 0, false, null or 99. The literal "connectivity" and
 * "phone" strings are the values of Context's service name constants.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

public class NetworkUtils3 {

    public NetworkUtils3() {
    }

    /**
     * Returns 0 when the context, either system service or the active network is missing.
     */
    public static int getNetworkClass(Context context) {
        if (context == null) {
            return 0;
        } else {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService("phone");
            if (cm != null && mTelephonyManager != null) {
                NetworkInfo net = null;

                try {
                    net = cm.getActiveNetworkInfo();
                } catch (Exception e) {
                    ErrorReporter2.report(e);
                }

                if (net == null) {
                    return 0;
                } else {
                    int nSubType;

                    try {
                        int nType = net.getType();
                        nSubType = net.getSubtype();
                        // Wi-Fi is checked first, so any Wi-Fi connection is 1 whatever its
                        // subtype, and a non-roaming mobile UMTS link is 3.
                        if (nType == ConnectivityManager.TYPE_WIFI) {
                            return 1;
                        }

                        if (nType == ConnectivityManager.TYPE_MOBILE && nSubType == TelephonyManager.NETWORK_TYPE_UMTS && !mTelephonyManager.isNetworkRoaming()) {
                            return 3;
                        }
                    } catch (Throwable e) {
                        // A throw while reading type or subtype is reported and gives 4.
                        ErrorReporter2.report(e);
                        return 4;
                    }

                    // Every other case, including roaming UMTS and types that are neither Wi-Fi
                    // nor mobile, is decided by subtype alone: GPRS, CDMA or EDGE give 2, and
                    // anything else gives 4.
                    return nSubType != TelephonyManager.NETWORK_TYPE_GPRS && nSubType != TelephonyManager.NETWORK_TYPE_CDMA && nSubType != TelephonyManager.NETWORK_TYPE_EDGE ? 4 : 2;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * True only for a CONNECTED network of type mobile, Wi-Fi, WiMAX, Bluetooth or Ethernet. A
     * null manager throws inside the try and gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
                NetworkInfo network = manager.getActiveNetworkInfo();
                if (network != null) {
                    boolean isNetAvailable = NetworkInfo.State.CONNECTED == network.getState();
                    boolean isNetworkAvailable = false;
                    if (isNetAvailable) {
                        int networkType = network.getType();
                        isNetworkAvailable = networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_WIMAX || networkType == ConnectivityManager.TYPE_BLUETOOTH || networkType == ConnectivityManager.TYPE_ETHERNET;
                    }

                    return isNetworkAvailable;
                }
            } catch (Exception e) {
                ErrorReporter2.report(e);
            }

            return false;
        }
    }

    public static String getCarrierName(Context context) {
        String carrierName = "";
        if (context != null) {
            TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService("phone");
            // This reads the registered network's operator code, so while roaming it reflects the
            // visited network. Unlisted codes leave the result empty.
            if (mTelephonyManager != null && mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                String operatorString = mTelephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(operatorString)) {
                    // Three fixed code lists map to three names. The negated test below sends its
                    // four codes to the final else, and any other code on to the third list.
                    if ("46001".equals(operatorString) || "46006".equals(operatorString) || "46009".equals(operatorString)) {
                        carrierName = "中国联通";
                    } else if (!"46000".equals(operatorString) && !"46002".equals(operatorString) && !"46004".equals(operatorString) && !"46007".equals(operatorString)) {
                        if ("46003".equals(operatorString) || "46005".equals(operatorString) || "46011".equals(operatorString)) {
                            carrierName = "中国电信";
                        }
                    } else {
                        carrierName = "中国移动";
                    }
                }
            }
        }

        return carrierName;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Returns null when the service is missing or the network is not connected, and also when
     * context is null, since that exception is caught silently.
     */
    public static NetworkInfo getConnectedNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            if (cm == null) {
                return null;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns 4 for Wi-Fi, getMobileNetworkClass's value for mobile and 0 otherwise. When info is
     * given it receives the active network even if the result is 0 for some other type.
     */
    public static int getNetworkTypeAndInfo(Context context, AtomicReference<NetworkInfo> info) {
        if (context == null) {
            return 0;
        } else {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo net = null;
            if (cm != null) {
                try {
                    net = cm.getActiveNetworkInfo();
                } catch (Exception e) {
                    return 0;
                }

                if (net == null) {
                    return 0;
                } else {
                    if (info != null) {
                        info.set(net);
                    }

                    if (net.getType() == ConnectivityManager.TYPE_WIFI) {
                        return 4;
                    } else {
                        return net.getType() == ConnectivityManager.TYPE_MOBILE ? getMobileNetworkClass(context, net) : 0;
                    }
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Classifies by TelephonyManager.getNetworkType, not by net's subtype; net is read only for
     * the subtype-name fallback. Null arguments give 0.
     */
    public static int getMobileNetworkClass(Context context, NetworkInfo net) {
        if (context != null && net != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                if (telephonyManager != null) {
                    int networkType = telephonyManager.getNetworkType();
                    switch(networkType) {
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        // Unknown and unlisted types check the subtype name against TD-SCDMA,
                        // WCDMA and CDMA2000 and return 2 on a match. Otherwise the break falls
                        // through to 99, which is also returned on any exception.
                        default:
                            String subTypeName = net.getSubtypeName();
                            if ("TD-SCDMA".equalsIgnoreCase(subTypeName) || "WCDMA".equalsIgnoreCase(subTypeName) || "CDMA2000".equalsIgnoreCase(subTypeName)) {
                                return 2;
                            }
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return 1;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return 5;
                    }
                }
            } catch (Exception e) {
            }

            return 99;
        } else {
            return 0;
        }
    }

    /**
     * Passes null so no NetworkInfo is captured.
     */
    public static int getNetworkTypeSimple(Context context) {
        return getNetworkTypeAndInfo(context, null);
    }

    /**
     * Returns getNetworkOperator(), the same code getCarrierName maps, or "" without a context or
     * a ready SIM.
     */
    public String getSimOperator(Context context) {
        if (context == null) {
            return "";
        } else {
            TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return tm.getNetworkOperator();
            } else {
                return "";
            }
        }
    }
}
