// Stand-in for the AJX engine's list cell: not a child in the tree, but shown in a view of the list.
package com.autonavi.minimap.ajx3.dom.ajxnode;

import android.view.View;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

public class AjxListCell extends AjxDomNode {
    public AjxDomNode list;
    private View tempView;

    public AjxListCell(String tagName) {
        super(tagName);
    }

    public View getTempView() {
        return tempView;
    }

    public void setTempView(View view) {
        tempView = view;
    }
}
