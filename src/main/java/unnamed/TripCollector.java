package unnamed;

import com.amap.location.support.handler.AmapLooper;

/**
 * The collector of type 16. GatherManager never serializes it and nothing else reads it, so it
 * listens to nothing.
 */
public class TripCollector extends LooperTask2Task {
    public TripCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
    }
}
