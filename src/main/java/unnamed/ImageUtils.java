package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.Image;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/**
 * Turns a YUV_420_888 camera frame into an upright ARGB bitmap; null when the frame cannot be read.
 */
public class ImageUtils {
    public static Bitmap toBitmap(ImageProxy imageProxy) {
        try {
            Image image = imageProxy.getImage();
            Image.Plane[] planes = image.getPlanes();
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int lum = value(planes[0], x, y);
                    int u = value(planes[1], x / 2, y / 2) - 128;
                    int v = value(planes[2], x / 2, y / 2) - 128;
                    pixels[y * width + x] = Color.rgb(clamp(lum + 1.402f * v),
                            clamp(lum - 0.344f * u - 0.714f * v), clamp(lum + 1.772f * u));
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            int rotation = imageProxy.getImageInfo().getRotationDegrees();
            if (rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (RuntimeException e) {
            ExceptionReporter.report(e);
            return null;
        }
    }

    private static int value(Image.Plane plane, int x, int y) {
        ByteBuffer buffer = plane.getBuffer();
        return buffer.get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xff;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
