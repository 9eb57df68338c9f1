package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports CRO's state for an order to CRO's event log: activated, failed (with its reason) or
 * inactive, once per order (reported is reset for each new order), and init failures.
 */
public class CroStatusReporter {
    public static final CroStatusReporter INSTANCE = new CroStatusReporter();
    public boolean reported;

    public static CroStatusReporter getInstance() {
        return INSTANCE;
    }

    public void reportActivateSuccess(String orderId) {
        reportOnce(orderId, "activateSuccess", 0);
    }

    public void reportActivateFailure(String orderId, int reason) {
        reportOnce(orderId, "activateFailure", reason);
    }

    public void reportInactive(String orderId) {
        reportOnce(orderId, "inactive", 0);
    }

    public void reportInitFailure(int reason) {
        send(null, "initFailure", reason);
    }

    private synchronized void reportOnce(String orderId, String action, int code) {
        if (reported) {
            return;
        }
        reported = true;
        send(orderId, action, code);
    }

    private void send(String orderId, String action, int code) {
        Map<String, String> event = new HashMap<>();
        event.put("action", action);
        event.put("orderId", String.valueOf(orderId));
        event.put("code", String.valueOf(code));
        CroManager.getInstance().logEvent(event);
    }
}
