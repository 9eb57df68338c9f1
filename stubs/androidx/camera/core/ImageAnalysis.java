// Stand-in for CameraX's image analysis use case (an AAR): only its analyzer contract.
package androidx.camera.core;

public class ImageAnalysis {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
