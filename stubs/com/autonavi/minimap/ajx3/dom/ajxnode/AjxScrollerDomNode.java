// Stand-in for the AJX engine's scroller node: its children live in its scroller data node.
package com.autonavi.minimap.ajx3.dom.ajxnode;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

public class AjxScrollerDomNode extends AjxDomNode {
    private final AjxDomNode scrollerData = new AjxDomNode("scroller-data");

    public AjxScrollerDomNode() {
        super("scroller");
    }

    public AjxDomNode getScrollerData() {
        return scrollerData;
    }

    @Override
    public java.util.List<AjxDomNode> getChildren() {
        return null;
    }
}
