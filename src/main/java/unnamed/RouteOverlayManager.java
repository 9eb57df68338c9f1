/*
 * A single shared holder for route-overlay objects and two lists of JS callbacks. The instance is
 * created on the first getInstance call, through class initialization of the nested holder. The
 * renderer, options and overlay layer are stored and returned by plain setters and getters.
 * Callbacks are added to or removed from either list, with null ignored. notifyPrimary and
 * notifySecondary pass one params string to each callback in their list, in insertion order.
 */
package unnamed;

import com.amap.sctx.RouteOverlayOptions;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlayManager {
    /**
     * Both lists are plain ArrayLists and allow duplicates, so a callback added twice is called
     * twice, and a remove drops only the first match.
     */
    public List<JsFunctionCallback> primaryCallbacks = new ArrayList<>();

    public List<JsFunctionCallback> secondaryCallbacks = new ArrayList<>();

    public MapViewHolder routeRenderer;

    public RouteOverlayOptions options;

    public OverlayLayer overlayLayer;

    public static RouteOverlayManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public RouteOverlayManager() {

    }

    public RouteOverlayOptions getOptions() {
        return options;
    }

    public void addSecondaryCallback(JsFunctionCallback callback) {
        if (callback != null) {
            secondaryCallbacks.add(callback);
        }
    }

    public void removePrimaryCallback(JsFunctionCallback callback) {
        if (callback != null) {
            primaryCallbacks.remove(callback);
        }
    }

    /**
     * Returns early when the list is empty. One try wraps the whole loop, so if a callback throws,
     * the error is reported and the callbacks after it do not receive this params.
     */
    public void notifyPrimary(String params) {
        if (primaryCallbacks.size() == 0) {
            return;
        }
        try {
            for (JsFunctionCallback callback : primaryCallbacks) {
                if (callback != null) {
                    callback.callback(params);
                }
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    /**
     * Behaves like notifyPrimary for the secondary list. A throw here stops delivery only to later
     * secondary callbacks.
     */
    public void notifySecondary(String params) {
        if (secondaryCallbacks.size() == 0) {
            return;
        }
        try {
            for (JsFunctionCallback callback : secondaryCallbacks) {
                if (callback != null) {
                    callback.callback(params);
                }
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    public void addPrimaryCallback(JsFunctionCallback callback) {
        if (callback != null) {
            primaryCallbacks.add(callback);
        }
    }

    public void setRouteRenderer(MapViewHolder routeRenderer) {
        this.routeRenderer = routeRenderer;
    }

    public OverlayLayer getOverlayLayer() {
        return overlayLayer;
    }

    public void setOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    public void removeSecondaryCallback(JsFunctionCallback callback) {
        if (callback != null) {
            secondaryCallbacks.remove(callback);
        }
    }

    public MapViewHolder getRouteRenderer() {
        return routeRenderer;
    }

    public void setOverlayLayer(OverlayLayer overlayLayer) {
        this.overlayLayer = overlayLayer;
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, and INSTANCE is created
     * at that point.
     */
    public static class SingletonHolder {
        public static final RouteOverlayManager INSTANCE = new RouteOverlayManager();

        public static RouteOverlayManager getInstance() {
            return INSTANCE;
        }
    }
}
