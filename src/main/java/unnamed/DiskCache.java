package unnamed;

import android.graphics.Bitmap;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmaps by key as PNG files in the app's cache folder "image".
 */
public class DiskCache {
    public final File dir = new File(AMapAppGlobal.getApplication().getCacheDir(), "image");

    public File fileOf(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length() + ".png");
    }

    public void put(String key, Bitmap bitmap) throws IOException {
        dir.mkdirs();
        File file = fileOf(key);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + key);
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
    }

    /** Null when the key is not on disk. */
    public InputStream getStream(String key) {
        try {
            return new FileInputStream(fileOf(key));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
