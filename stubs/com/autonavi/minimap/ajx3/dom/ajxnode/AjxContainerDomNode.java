// Stand-in for the AJX engine's container node.
package com.autonavi.minimap.ajx3.dom.ajxnode;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

public class AjxContainerDomNode extends AjxDomNode {
    public AjxContainerDomNode(String tagName) {
        super(tagName);
    }
}
