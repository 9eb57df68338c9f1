// Stand-in for CameraX's use case (an AAR): only its event callback type.
package androidx.camera.core;

public abstract class UseCase {
    public interface EventCallback {
        void onAttach();

        void onDetach();
    }
}
