package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The HTTP proxy the device is set to use, or null.
 */
public class ProxyUtils {
    public static Proxy getProxy(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo info = manager == null ? null : manager.getDefaultProxy();
        if (info == null || info.getHost() == null || info.getPort() <= 0) {
            return null;
        }
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(info.getHost(), info.getPort()));
    }
}
