package unnamed;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

/**
 * Helpers for AJX list nodes.
 */
public class AjxListUtils {

    /** The DOM node of a list found in the tree; null stays null. */
    public static AjxDomNode toDomNode(AjxDomNode list) {
        return list;
    }
}
