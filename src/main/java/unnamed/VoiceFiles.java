package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The TTS voice font files TtsAssets copies into the engine's workspace, by voice name.
 */
public class VoiceFiles {
    public static final List<String> VOICES = Arrays.asList("aijia", "aiqi");

    public static File getVoiceFile(Context context, String voice) {
        return new File(TtsAssets.getWorkspace(context), "voices/" + voice);
    }

    public static File getDefaultVoiceFile(Context context) {
        return getVoiceFile(context, VOICES.get(0));
    }
}
