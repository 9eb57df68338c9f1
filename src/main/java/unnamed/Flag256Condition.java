package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.location.support.handler.AmapLooper;

/**
 * Holds while the active network is of the given ConnectivityManager type.
 */
public class Flag256Condition extends Task3 {
    public int networkType;

    public Flag256Condition(AmapLooper looper, TickListener listener, int networkType) {
        super(looper, listener);
        this.networkType = networkType;
    }

    @Override
    public void registerListener() {
        listen(ConnectivityManager.CONNECTIVITY_ACTION);
        onBroadcast(null);
    }

    @Override
    public void onBroadcast(Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        update(info != null && info.isConnected() && info.getType() == networkType);
    }
}
