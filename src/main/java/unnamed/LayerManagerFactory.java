/*
 * Maps a layer type code to a LayerManager: LAYER_SPLASH (0) yields a SplashLayerManager for the
 * activity, any other code yields null.
 */
package unnamed;

import android.app.Activity;

import com.valdevia.component.manager.layer.SplashLayerManager;

public class LayerManagerFactory {
    public static final int LAYER_SPLASH = 0;

    public static LayerManager createLayerManager(Activity context, int layerType) {
        if (layerType == LAYER_SPLASH) {
            return new SplashLayerManager(context);
        }
        return null;
    }
}
