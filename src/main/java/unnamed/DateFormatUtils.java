/*
 * Holds a shared Date and a US-locale yyyy-MM-dd formatter, plus a logEvent method with an empty
 * body.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final Date sDate = new Date();

    private static final SimpleDateFormat sDateFormat =
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);


    public static void logEvent(String startTrip, String adcode) {
    }
}
