// Stand-in for the AJX engine's widget property base: the engine hands each attribute and style
// of a DOM node to it; this base keeps what no subclass handles.
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Canvas;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;

import java.util.HashMap;
import java.util.Map;

public class BaseProperty<T extends View> {
    protected final T mView;
    protected final IAjxContext mAjxContext;
    protected final PictureHelper mPictureHelper;
    public final Map<String, Object> attributes = new HashMap<>();
    public final Map<Integer, Object> styles = new HashMap<>();
    private long nodeId;
    private String tagName;

    public BaseProperty(T view, IAjxContext context) {
        mView = view;
        mAjxContext = context;
        mPictureHelper = createPictureHelper();
    }

    public PictureHelper createPictureHelper() {
        return new PictureHelper(this);
    }

    public T getView() {
        return mView;
    }

    public IAjxContext getAjxContext() {
        return mAjxContext;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void updateAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public void updateStyle(int propertyId, Object value, boolean onlyOnce) {
        styles.put(propertyId, value);
    }

    public void beforeDraw(Canvas canvas) {
    }

    public void afterDraw(Canvas canvas) {
    }
}
