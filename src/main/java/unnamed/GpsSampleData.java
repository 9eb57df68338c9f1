package unnamed;

import com.sophon.securitydefence.bean.GpsInfo;

import java.util.List;

/**
 * The host's receiver of the cached GPS samples.
 */
public interface GpsSampleData {
    void onGps(List<GpsInfo> samples);
}
