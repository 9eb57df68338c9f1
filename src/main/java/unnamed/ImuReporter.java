package unnamed;

import com.sophon.securitydefence.bean.IMUInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands IMU windows to the host's receiver, as copies of the caches.
 */
public class ImuReporter {
    public ImuData sink;

    public void cache(ImuData sink) {
        this.sink = sink;
    }

    public void report(List<IMUInfo> acc, List<IMUInfo> gyro, List<IMUInfo> mag) {
        if (sink != null) {
            sink.onImu(new ArrayList<>(acc), new ArrayList<>(gyro), new ArrayList<>(mag));
        }
    }
}
