package unnamed;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.TextUtils;

public class AreaInfo {

    public double littleLat;
    public double bigLat;

    public double littleLng;
    public double bigLng;

    //name信息
    public String name = "";
    public String summary = "";
    public String code = "";

    public AreaInfo() {
    }

    public AreaInfo(
        double littleLat,
        double littleLng,
        double bigLat,
        double bigLng
    ) {

        this.littleLat = littleLat;
        this.bigLat = bigLat;
        this.littleLng = littleLng;
        this.bigLng = bigLng;
    }

    /**
     * Expects Base64 text that decodes to four comma-separated numbers: littleLat, bigLat,
     * littleLng, bigLng. Empty input, another count or unparsable numbers give null.
     */
    public static AreaInfo parseArea(String area) {
        if (TextUtils.isEmpty(area)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(area, android.util.Base64.NO_WRAP);
            String areaStr = new String(bytes);
            String[] parts = areaStr.split(",");

            if (parts.length == 4) {
                double littleLat = Double.parseDouble(parts[0].trim());
                double bigLat = Double.parseDouble(parts[1].trim());

                double littleLng = Double.parseDouble(parts[2].trim());
                double bigLng = Double.parseDouble(parts[3].trim());
                // The decoded order differs from the constructor order, e.g. "30,31,120,121" gives
                // littleLat 30, bigLat 31, littleLng 120, bigLng 121.
                return new AreaInfo(littleLat, littleLng, bigLat, bigLng);
            }
        } catch (Exception e) {
            ALLog.d(e);
            return null;
        }
        return null;
    }

    public boolean containsLocation(AmapLocation location) {
        // Bounds are inclusive on all four sides. A null location is never contained.
        return location != null && (location.getLatitude() >= littleLat && location.getLatitude() <= bigLat && location.getLongitude() >= littleLng && location.getLongitude() <= bigLng);
    }

    @Override
    public String toString() {
        return "AreaInfo{" +
            "mLittleLat=" + littleLat +
            ", mBigLat=" + bigLat +
            ", mLittleLng=" + littleLng +
            ", mBigLng=" + bigLng +
            '}';
    }
}
