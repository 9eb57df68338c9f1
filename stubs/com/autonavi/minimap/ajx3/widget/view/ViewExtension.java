// Stand-in for the AJX engine's view contract: an AJX view hands out its widget property.
package com.autonavi.minimap.ajx3.widget.view;

import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

public interface ViewExtension {
    BaseProperty getProperty();
}
