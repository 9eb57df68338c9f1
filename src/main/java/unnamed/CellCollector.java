package unnamed;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.amap.location.support.handler.AmapLooper;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.List;

/**
 * Gathers the cells the phone sees, read at each upload while gathering runs.
 */
public class CellCollector extends LooperTask2Task {
    public CellCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
    }

    @Override
    public int serialize(FlatBufferBuilder builder) {
        if (started || resumed) {
            try {
                TelephonyManager tm = (TelephonyManager) AppContext.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
                List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
                for (int i = 0; cells != null && i < cells.size(); i++) {
                    addSample(cells.get(i).toString());
                }
            } catch (SecurityException e) {
                com.amap.location.support.log.ALLog.e(TAG, e);
            }
        }
        return super.serialize(builder);
    }

    /** Stops reading cells for good. */
    public void destroy() {
        started = false;
        resumed = false;
    }
}
