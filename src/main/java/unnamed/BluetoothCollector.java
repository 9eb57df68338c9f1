package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers the Bluetooth devices that discovery finds, one line "address,rssi" per device.
 */
public class BluetoothCollector extends LooperTask2Task {
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
            addSample((device == null ? "" : device.getAddress()) + "," + rssi);
        }
    };
    public boolean registered;

    public BluetoothCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
    }

    @Override
    public void register() {
        AppContext.getApplication().registerReceiver(receiver,
                new IntentFilter(BluetoothDevice.ACTION_FOUND), null, new Handler(looper.getLooper()));
        registered = true;
    }

    @Override
    public void unregister() {
        if (registered) {
            AppContext.getApplication().unregisterReceiver(receiver);
            registered = false;
        }
    }

    /** Drops the discovery listener for good, whatever start/resume still hold. */
    public void release() {
        unregister();
        started = false;
        resumed = false;
    }
}
