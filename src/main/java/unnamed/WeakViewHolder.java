/*
 * Holds weak references to a HostComponent and a View, so keeping this holder does not keep either
 * one from being garbage collected. Both getters return null once the target has been collected or
 * was never set.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewHolder {
    public WeakReference<HostComponent> presenterRef;
    public WeakReference<View> viewRef;

    public WeakViewHolder(HostComponent component) {
        // A null component leaves presenterRef null instead of wrapping null; viewRef starts null
        // until assigned from outside.
        presenterRef = component != null ? new WeakReference<>(component) : null;
    }

    public final View getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public final HostComponent getPresenter() {
        return presenterRef != null ? presenterRef.get() : null;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
