package unnamed;

import com.amap.api.maps.MapView;

/**
 * The map component: makes the app's one map view on first request, once the app has started.
 */
public class MapComponentService extends AppServiceBase implements MapViewProvider, MapComponentProvider {
    public MapViewHolder viewHolder;

    /** Null until onAppCreate has given the service a context. */
    @Override
    public synchronized ViewHolder getViewHolder() {
        if (viewHolder == null && mAppContext != null) {
            viewHolder = new MapViewHolder(new MapView(mAppContext.getContext()));
        }
        return viewHolder;
    }
}
