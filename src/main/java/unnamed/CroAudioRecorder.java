package unnamed;

import com.alibaba.security.ccrc.interfaces.IAudioRecorder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio recorder CRO's SDK is given: it relays the SDK's device config answer (whether CRO
 * runs on this device) and keeps the app's PCM listeners until stopped.
 */
public class CroAudioRecorder implements IAudioRecorder {
    public final ConfigResponseListener listener;
    public final List<PcmListener> pcmListeners = new CopyOnWriteArrayList<>();

    /** Told whether CRO is enabled for this device. */
    public interface ConfigResponseListener {
        void onConfigResponse(boolean enabled);
    }

    public CroAudioRecorder(ConfigResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfigResponse(boolean enabled) {
        listener.onConfigResponse(enabled);
    }

    public void addPcmListener(PcmListener pcmListener) {
        pcmListeners.add(pcmListener);
    }

    public void removePcmListener(PcmListener pcmListener) {
        pcmListeners.remove(pcmListener);
    }

    @Override
    public void stop() {
        pcmListeners.clear();
    }
}
