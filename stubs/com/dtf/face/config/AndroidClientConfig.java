// Stand-in for the face-verify SDK (com.dtf.face): the served client config
package com.dtf.face.config;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AndroidClientConfig {
    public String token;
    public Map<String, String> suitable = new HashMap<>();
    public JSONObject simpleFlags;
    public JSONObject algorithm;
    public Upload upload;
    public Coll coll;
    public ArrayList<SDKAction> sdkActionList;
    public int ui;
    public NavigatePage navi;
    public SceneEnv sceneEnv;

    public JSONObject getSimpleFlags() {
        return simpleFlags;
    }

    public JSONObject getAlgorithm() {
        return algorithm;
    }

    public Upload getUpload() {
        return upload;
    }

    public Coll getColl() {
        return coll;
    }

    public ArrayList<SDKAction> getSdkActionList() {
        return sdkActionList;
    }

    public int getUi() {
        return ui;
    }

    public NavigatePage getNavi() {
        return navi;
    }

    public SceneEnv getSceneEnv() {
        return sceneEnv;
    }
}
