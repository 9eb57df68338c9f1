package unnamed;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers BLE advertisements (beacons), one line "address,rssi" per result.
 */
public class BeaconCollector extends LooperTask2Task {
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addSample(result.getDevice().getAddress() + "," + result.getRssi());
        }
    };

    public BeaconCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
    }

    public BluetoothLeScanner scanner() {
        BluetoothManager bm = (BluetoothManager) AppContext.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null || bm.getAdapter() == null ? null : bm.getAdapter().getBluetoothLeScanner();
    }

    @Override
    public void register() {
        BluetoothLeScanner s = scanner();
        if (s != null) {
            try {
                s.startScan(scanCallback);
            } catch (SecurityException e) {
                com.amap.location.support.log.ALLog.e(TAG, e);
            }
        }
    }

    @Override
    public void unregister() {
        BluetoothLeScanner s = scanner();
        if (s != null) {
            try {
                s.stopScan(scanCallback);
            } catch (SecurityException e) {
                com.amap.location.support.log.ALLog.e(TAG, e);
            }
        }
    }
}
