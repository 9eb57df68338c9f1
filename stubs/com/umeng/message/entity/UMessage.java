// Stand-in for the Umeng push SDK's message: display type, title/text of the body, the custom
// text and the extra key/values of {"display_type","body":{"title","text","custom"},"extra":{}}.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UMessage {
    public final String display_type;
    public final String title;
    public final String text;
    public final String custom;
    private final Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) {
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        body = body == null ? new JSONObject() : body;
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /** The text a notification message shows; a custom message's custom text. */
    public String getContent() {
        return "custom".equals(display_type) ? custom : text;
    }
}
