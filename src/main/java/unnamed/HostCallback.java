package unnamed;

import java.util.ArrayList;

/**
 * What a host view offers the components it runs.
 */
public interface HostCallback {

    Class<?> getHostClass();

    HostComponent getHostComponent();

    ArrayList<HostComponent> getItems();

    void addTask(Class<? extends HostComponent> target, int strategy, ItemCallback itemCallback, TaskConfig config,
            LayerListener listener);

    void addLayer(WeakViewHolder holder, LayerListener listener);

    void insertItem(WeakViewHolder holder, int index, ItemCallback callback);
}
