package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers Wi-Fi scan results, one line "bssid,level,frequency" per access point and scan.
 */
public class WifiCollector extends LooperTask2Task {
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                for (ScanResult r : wm.getScanResults()) {
                    addSample(r.BSSID + "," + r.level + "," + r.frequency);
                }
            } catch (SecurityException e) {
                com.amap.location.support.log.ALLog.e(TAG, e);
            }
        }
    };

    public WifiCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
    }

    @Override
    public void register() {
        AppContext.getApplication().registerReceiver(receiver,
                new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), null, new Handler(looper.getLooper()));
    }

    @Override
    public void unregister() {
        AppContext.getApplication().unregisterReceiver(receiver);
    }
}
