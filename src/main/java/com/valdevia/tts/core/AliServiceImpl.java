package com.valdevia.tts.core;

import unnamed.TtsEngine;
import unnamed.TtsManager;
import unnamed.TtsServiceFactory;

/**
 * The Ali (NUI) TTS vendor, made by name by TtsManager2: its engine is the TtsManager singleton.
 */
public class AliServiceImpl implements TtsServiceFactory {

    @Override
    public TtsEngine createTtsManager() {
        return TtsManager.getInstance();
    }

    @Override
    public boolean isAliTts(TtsEngine engine) {
        return engine instanceof TtsManager;
    }
}
