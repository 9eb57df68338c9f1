package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a host view: keeps its tasks, layers and items in order, shows its overlay while resumed
 * and drops items whose presenter is gone.
 */
public class ViewRenderer {
    public final Context context;
    public final LayoutInflater inflater;
    public final OverlayHelper overlay;
    public final ViewConfig config;
    public final List<TaskRequest> tasks = new ArrayList<>();
    public final List<ViewRequest> layers = new ArrayList<>();
    public final List<WeakViewHolder> items = new ArrayList<>();
    public final List<Object> events = new ArrayList<>();
    public boolean resumed;

    public ViewRenderer(Context context, LayoutInflater inflater, OverlayHelper overlay, ViewConfig config) {
        this.context = context;
        this.inflater = inflater;
        this.overlay = overlay;
        this.config = config;
    }

    public void resume() {
        resumed = true;
        refreshHost();
    }

    public void stop() {
        resumed = false;
        refreshHost();
    }

    public void update() {
        refreshHost();
        refreshItems();
    }

    public void refreshHost() {
        overlay.setShown(resumed);
    }

    public void refreshItems() {
        items.removeIf(holder -> holder.getPresenter() == null && holder.getView() == null);
    }

    public void addTask(TaskRequest request) {
        tasks.add(request);
    }

    public void addLayer(ViewRequest request) {
        layers.add(request);
        View view = request.request.getView();
        if (view != null) {
            overlay.addLayer(view);
        }
    }

    public void sendEvent(Object payload) {
        events.add(payload);
    }

    /** An index past the end appends. */
    public void insertItem(WeakViewHolder holder, int index, ItemCallback callback) {
        int at = Math.max(0, Math.min(index, items.size()));
        items.add(at, holder);
        if (callback != null) {
            callback.onItemInserted(at);
        }
    }

    public Class<?> getHostClass() {
        return config == null ? null : config.hostClass;
    }

    /** The first item that is of the host class. */
    public HostComponent getHostComponent() {
        for (HostComponent item : getItems()) {
            if (item.getClass() == getHostClass()) {
                return item;
            }
        }
        return null;
    }

    public ArrayList<HostComponent> getItems() {
        ArrayList<HostComponent> live = new ArrayList<>();
        for (WeakViewHolder holder : items) {
            if (holder.getPresenter() != null) {
                live.add(holder.getPresenter());
            }
        }
        return live;
    }
}
