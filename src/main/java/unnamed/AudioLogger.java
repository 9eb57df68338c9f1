/*
 * Builds a JSON record from a message and a level and sends it, as a string, to the
 * AnalyticsLogger found through ServiceLocator, with the caller's from as a separate argument.
 */
package unnamed;

import org.json.JSONObject;

public class AudioLogger {

    public static final void logInfo(String from, String logInfo) {
    }

    public static final void logError(String from, String logInfo) {
        log(from, logInfo, "error");
    }

    public static final void logDebug(String from, String logInfo) {
    }

    public static void log(String from, String logInfo, String level) {
        JSONObject rspObj = new JSONObject();
        try {
            rspObj.put("msg", logInfo);
            rspObj.put("group", "paas.audio");
            // This field is always the fixed text shown, whatever the caller passed; the caller's
            // from goes only to AnalyticsLogger.log.
            rspObj.put("from", "AudioLog.log");
            rspObj.put("level", level);
        } catch (Exception e) {
            // If a put fails, the error is reported and the record is still sent with the fields
            // set so far.
            ErrorReporter2.report(e);
        }
        ServiceLocator.get(AnalyticsLogger.class).log(from, rspObj.toString());
    }
}
