package unnamed;

import com.sophon.securitydefence.bean.GpsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the GPS cache to the host's receiver, as a copy.
 */
public class GpsReporter {
    public GpsSampleData sink;

    public void report(GpsSampleData sink) {
        this.sink = sink;
    }

    public void report(List<GpsInfo> samples) {
        if (sink != null) {
            sink.onGps(new ArrayList<>(samples));
        }
    }
}
