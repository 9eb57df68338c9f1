package com.valdevia.tts.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.InitCallback;
import unnamed.TtsEngine;
import unnamed.TtsHost;
import unnamed.TtsListener;
import unnamed.TtsServiceFactory;

/**
 * The Xf TTS vendor, made by name by TtsManager2 when the Ali engine keeps failing. Its SDK is not
 * part of this program: the engine here is a plain stand-in that reports init success and each
 * text as played (30001), with no sound.
 */
public class XfServiceImpl implements TtsServiceFactory {

    @Override
    public TtsEngine createTtsManager() {
        return new XfEngine();
    }

    @Override
    public boolean isAliTts(TtsEngine engine) {
        return false;
    }

    /** Stand-in for the Xf SDK's engine. */
    public static class XfEngine implements TtsEngine {
        public final Set<TtsListener> listeners = new CopyOnWriteArraySet<>();
        public InitCallback initListener;

        @Override
        public void configure(Context context, TtsHost config) {
        }

        @Override
        public void init(InitCallback callback) {
            if (initListener != null) {
                initListener.onInitResult(true, 0, "");
            }
            if (callback != null) {
                callback.onInitResult(true, 0, "");
            }
        }

        @Override
        public void setInitListener(InitCallback listener) {
            initListener = listener;
        }

        @Override
        public void speak(String text) {
            for (TtsListener listener : listeners) {
                listener.onEvent(text, 30001);
            }
        }

        @Override
        public void stop() {
        }

        @Override
        public boolean isAudioPlaying() {
            return false;
        }

        @Override
        public void addListener(TtsListener listener) {
            listeners.add(listener);
        }

        @Override
        public void addListeners(Set<TtsListener> all) {
            if (all != null) {
                listeners.addAll(all);
            }
        }

        @Override
        public Set<TtsListener> getListeners() {
            return listeners;
        }

        @Override
        public void clearListeners() {
            listeners.clear();
        }
    }
}
