// Stand-in for the CCRC risk-detection SDK's scene service: one per scene name. Preparing tells
// the app's recorder that detection runs on this device; activation for a pid always succeeds;
// each detected sample is kept and answered with a plain result. No detection happens.
package com.alibaba.security.ccrc.service;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CcrcService {
    private static final Map<String, CcrcService> SERVICES = new ConcurrentHashMap<>();

    public final String scene;
    public final List<CCRCRiskSample> samples = new CopyOnWriteArrayList<>();
    public boolean riskEncrypt;
    public boolean prepared;
    public String activePid;
    private OnCcrcCallback callback;

    private CcrcService(String scene) {
        this.scene = scene;
    }

    public static CcrcService getService(String scene) {
        return SERVICES.computeIfAbsent(scene, CcrcService::new);
    }

    public void enableRiskEncrypt(boolean enable) {
        riskEncrypt = enable;
    }

    public void prepare() {
        prepared = true;
        if (CcrcContext.recorder != null) {
            CcrcContext.recorder.onConfigResponse(true);
        }
    }

    public boolean isActivate() {
        return activePid != null;
    }

    public void activate(Config config, OnCcrcCallback callback) {
        this.callback = callback;
        activePid = config.pid;
        callback.onInit(InitState.INIT_SUCCESS, new InitResult(config.pid));
    }

    public void deActivate() {
        activePid = null;
    }

    public void detect(CCRCRiskSample sample) {
        samples.add(sample);
        if (callback != null) {
            callback.onDetectResult(new CcrcDetectResult(sample.sampleId));
        }
    }

    public static class Config {
        public final String pid;

        Config(String pid) {
            this.pid = pid;
        }

        public static class Builder {
            private String pid;

            public Builder setPid(String pid) {
                this.pid = pid;
                return this;
            }

            public Config build() {
                return new Config(pid);
            }
        }
    }
}
