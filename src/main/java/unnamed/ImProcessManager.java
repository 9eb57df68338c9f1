/*
 * A process-wide singleton that registers lifecycleCallback with PushService as it is constructed.
 * Each onSuccess on that callback logs a kill command for the im process through AnalyticsLogger,
 * registers the same callback again, and then notifies every added Callback. Listeners live in an
 * unsynchronized list, so adding, removing and notifying should happen on one thread.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImProcessManager {

    public final List<Callback> listeners = new ArrayList<>();

    /**
     * The nested holder class delays creating the instance, and so the PushService registration,
     * until getInstance is first called.
     */
    public static class InstanceHolder {
        public static final ImProcessManager INSTANCE = new ImProcessManager();

        public static ImProcessManager getInstance() {
            return INSTANCE;
        }
    }

    public static ImProcessManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ImProcessManager() {
        ServiceLocator.get(PushService.class).registerCallback(lifecycleCallback);
    }

    public void removeListener(Callback listener) {
        listeners.remove(listener);
    }

    /**
     * Null is ignored. Duplicates are kept, and each copy is notified once per event;
     * removeListener drops only one copy per call.
     */
    public void addListener(Callback listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public static void killImProcess() {
        sendKillCommand();
    }

    /**
     * Builds {"action":"kill","process":"im"} and sends its text to the logger under the
     * "blmRouter" tag. A JSONException is ignored, so whatever was put before it is still sent.
     */
    public static void sendKillCommand() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "kill");
            object.put("process", "im");
        } catch (JSONException e) {
            //ignore
        }

        ServiceLocator.get(AnalyticsLogger.class)
                .log("blmRouter", object.toString());
    }

    public final ResultCallback3 lifecycleCallback = new ResultCallback3() {


        @Override
        public void onSuccess() {
            killImProcess();
            // Registers the callback again after each success so later events still arrive here.
            ServiceLocator.get(PushService.class).registerCallback(lifecycleCallback);

            for (Callback listener : listeners) {
                listener.onChanged();
            }
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public void onResult(Bundle bundle) {
            // do nothing.
        }
    };

    public interface Callback {
        void onChanged();
    }
}
