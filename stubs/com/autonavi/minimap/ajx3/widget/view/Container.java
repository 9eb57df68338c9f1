// Stand-in for the AJX engine's container view contract.
package com.autonavi.minimap.ajx3.widget.view;

public interface Container extends ViewExtension {
}
