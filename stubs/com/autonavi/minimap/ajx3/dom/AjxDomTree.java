// Stand-in for the AJX engine's DOM tree of a page: finds the list a list cell belongs to.
package com.autonavi.minimap.ajx3.dom;

import com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell;

public class AjxDomTree {

    /** The list node that holds the cell, null when none does. */
    public AjxDomNode findListByCell(AjxListCell cell) {
        return cell.list;
    }
}
