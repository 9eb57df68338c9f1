package unnamed;

import com.sophon.securitydefence.bean.IMUInfo;

import java.util.List;

/**
 * The host's receiver of IMU windows: accelerometer, gyroscope and magnetometer samples.
 */
public interface ImuData {
    void onImu(List<IMUInfo> acc, List<IMUInfo> gyro, List<IMUInfo> mag);
}
