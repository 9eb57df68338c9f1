package unnamed;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Checks a fix before gathering uses it.
 */
public class LocationValidator {
    public static boolean isValid(AmapLocation location) {
        return AmapLocation.isLocationCorrect(location);
    }
}
