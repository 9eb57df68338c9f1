package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

/**
 * Also hands each uploaded gather record to a local directory, one line per record, written on
 * the gather looper.
 */
public class GatherForwarder {
    public AmapHandler handler;
    public String dir;

    public GatherForwarder(AmapLooper looper, String dir) {
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.dir = dir;
    }

    public void forward(String base64) {
        String target = dir;
        if (target != null) {
            handler.post(() -> FileUtils2.appendText(base64 + "\n", target, "gather.txt"));
        }
    }

    public void release() {
        dir = null;
    }
}
