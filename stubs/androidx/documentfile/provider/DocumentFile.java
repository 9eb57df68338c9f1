// Working replacement for androidx.documentfile's DocumentFile (an AAR): a single document behind a
// content Uri, its name read from the provider.
package androidx.documentfile.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class DocumentFile {
    public final Context context;
    public final Uri uri;

    public DocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static DocumentFile fromSingleUri(Context context, Uri uri) {
        return new DocumentFile(context, uri);
    }

    public Uri getUri() {
        return uri;
    }

    /** The display name the provider gives, or null. */
    public String getName() {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
