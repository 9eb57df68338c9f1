/*
 * Owns a ViewRenderer that draws into a root ViewGroup through an OverlayHelper and exposes it to
 * hosted components through a HostCallback. Lifecycle and refresh calls forward straight to the
 * renderer after checkState, while tasks, layers and inserted items are filtered here and then
 * queued on the renderer. The callback handed out is a WeakHostBridge holding the controller
 * weakly, so components that keep it do not keep the controller alive, and its calls return null
 * or do nothing once the controller is collected.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewHostController {
    public final ViewRenderer renderer;
    public final HostCallback callback;
    public final OverlayHelper overlay;

    public ViewHostController(Context ctx,
                              LayoutInflater inflater,
                              ViewGroup root,
                              ViewConfig cfg) {

        // The overlay is built before the renderer because the renderer takes it, and the bridge
        // comes last since it wraps this controller.
        checkState();
        overlay = new OverlayHelper(root);
        renderer = new ViewRenderer(ctx, inflater, overlay, cfg);
        callback = new WeakHostBridge(this);

    }

    public final void resume() {
        checkState();
        renderer.resume();
    }

    public final void stop() {
        checkState();
        renderer.stop();
    }

    public final void update() {
        checkState();
        renderer.update();
    }

    public final void getHostComponent() {
        checkState();
        renderer.refreshHost();
    }

    public final void getItems() {
        checkState();
        renderer.refreshItems();
    }

    /**
     * Returns the weak bridge, the same object passed into every TaskRequest.
     */
    public final HostCallback getCallback() {
        checkState();
        return callback;
    }

    /* ---------- Task ---------- */

    public final void addTask2(Class<? extends HostComponent> target,
                                 int strategy,
                                 ItemCallback itemCb,
                                 TaskConfig rawCfg,
                                 LayerListener listener) {

        // A null target class drops the whole task silently.
        if (target == null) return;

        // A config without a host class is dropped.
        TaskConfig cfg =
                rawCfg == null || rawCfg.hostClass != null
                        ? rawCfg
                        : null;

        // The request carries the weak bridge rather than the controller, so the renderer can call
        // back without a strong reference.
        TaskRequest req = new TaskRequest(
                callback,
                target,
                strategy,
                itemCb,
                cfg,
                listener
        );

        renderer.addTask(req);
    }

    /* ---------- Layer ---------- */

    public final void addLayer2(WeakViewHolder holder,
                             LayerListener listener) {

        if (holder == null) return;

        // A holder with neither a presenter nor a view has nothing to show and is ignored.
        if (holder.getPresenter() == null
                && holder.getView() == null) return;

        ViewRequest req = new ViewRequest(
                holder,
                listener,
                true
        );

        renderer.addLayer(req);
    }

    public final void sendEvent(Object payload) {

        checkState();
        renderer.sendEvent(payload);
    }

    /* ---------- Insert ---------- */

    public final void insertItem2(WeakViewHolder holder,
                               int index,
                               ItemCallback cb) {

        // The index is passed on without a range check here.
        if (holder == null) return;

        renderer.insertItem(holder, index, cb);
    }

    /* ---------- State ---------- */

    public final void checkState() {
    }

    /* ---------- Internal ---------- */

    public static ViewRenderer rendererOf(ViewHostController s) {
        // These static helpers let the bridge reach the renderer and the state check given only a
        // resolved controller.
        return s.renderer;
    }

    public static void ensureAlive(ViewHostController s) {
        s.checkState();
    }

    /* ---------- Bridge ---------- */

    // Forwards host callbacks without keeping the controller alive.
    public static class WeakHostBridge implements HostCallback {

        /**
         * Only a weak reference, so the bridge never extends the controller's lifetime.
         */
        public WeakReference<ViewHostController> hostRef;

        public WeakHostBridge(ViewHostController host) {

            hostRef = new WeakReference<>(host);
        }

        @Override
        public Class<?> getHostClass() {

            // Each bridge method resolves the reference once and works on that local strong
            // reference, so the controller cannot be collected midway through the call; getters
            // return null once it is gone.
            ViewHostController h = hostRef.get();
            if (h == null) return null;

            ensureAlive(h);

            return rendererOf(h).getHostClass();
        }

        @Override
        public HostComponent getHostComponent() {

            ViewHostController h = hostRef.get();
            if (h == null) return null;

            ensureAlive(h);

            return rendererOf(h).getHostComponent();
        }

        @Override
        public ArrayList<HostComponent> getItems() {

            ViewHostController h = hostRef.get();
            if (h == null) return null;

            ensureAlive(h);

            return rendererOf(h).getItems();
        }

        @Override
        public void addTask(Class<? extends HostComponent> c,
                            int type,
                            ItemCallback itemCallback,
                            TaskConfig config,
                            LayerListener listener) {

            ViewHostController h = hostRef.get();
            if (h == null) return;

            ensureAlive(h);

            // Routes back through addTask2 so bridged tasks get the same null-target and
            // host-class filtering as direct ones.
            h.addTask2(
                    c,
                    type,
                    itemCallback,
                    config,
                    listener
            );
        }

        @Override
        public void addLayer(WeakViewHolder holder,
                             LayerListener listener) {

            ViewHostController h = hostRef.get();
            if (h == null) return;

            ensureAlive(h);

            // Routes through addLayer2, so the same null and empty-holder checks apply.
            h.addLayer2(holder, listener);
        }

        @Override
        public void insertItem(WeakViewHolder holder,
                               int index,
                               ItemCallback cb) {

            ViewHostController h = hostRef.get();
            if (h == null) return;

            ensureAlive(h);

            h.insertItem2(holder, index, cb);

        }
    }

}
