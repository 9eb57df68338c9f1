// Stand-in for the AJX engine's DOM node: tag, attributes, parent and children as built.
package com.autonavi.minimap.ajx3.dom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AjxDomNode {
    private final String tagName;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final List<AjxDomNode> children = new ArrayList<>();
    private AjxDomNode parent;

    public AjxDomNode(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public AjxDomNode getParent() {
        return parent;
    }

    public List<AjxDomNode> getChildren() {
        return children;
    }

    public void addChild(AjxDomNode child) {
        child.parent = this;
        children.add(child);
    }

    public Set<String> getAttributeKeys() {
        return attributes.keySet();
    }

    public Object getAttributeValue(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }
}
