// Working replacement for the map SDK's camera change: turns the current camera in a viewport
// into the next one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return step.apply(current, width, height);
    }
}
