// Stand-in for the navigation SDK's custom overlay scene: the JSON description it is drawn from.
package com.amap.sctx.driver.overlay;

public class CustomOverlayScene {
    public final String description;

    public CustomOverlayScene(String description) {
        this.description = description;
    }
}
