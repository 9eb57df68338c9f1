package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prepares the TTS engine's workspace: copies the "tts" assets (voice fonts) into it, gets the
 * credentials (kept as the license until an init fails) and builds the engine's ticket JSON.
 */
public class TtsAssets {
    public static volatile String license = "";

    public static File getWorkspace(Context context) {
        return new File(context.getFilesDir(), "tts");
    }

    public static void setLicense(String value) {
        license = value;
    }

    /** Hands the ticket JSON to callback, or "" when the assets or credentials are missing. */
    public static void copyAssets(Context context, TtsHost settings, StringCallback callback) {
        File workspace = getWorkspace(context);
        try {
            copyDir(context.getAssets(), "tts", workspace);
        } catch (IOException e) {
            ErrorReporter.report(e);
            callback.onResult("");
            return;
        }
        CredentialProvider credentials = settings.getCredentialClient();
        if (!TextUtils.isEmpty(license)) {
            callback.onResult(buildTicket(credentials, license, workspace));
            return;
        }
        credentials.requestCredentials(data -> {
            if (TextUtils.isEmpty(data)) {
                callback.onResult("");
                return;
            }
            license = data;
            callback.onResult(buildTicket(credentials, data, workspace));
        });
    }

    public static String buildTicket(CredentialProvider credentials, String sts, File workspace) {
        JSONObject ticket = new JSONObject();
        try {
            ticket.put("app_key", credentials.getTtsKey());
            ticket.put("device_id", credentials.getDeviceId());
            ticket.put("sdk_version", credentials.getVersion());
            ticket.put("sts", sts);
            ticket.put("workspace", workspace.getAbsolutePath());
        } catch (JSONException ignored) {
        }
        return ticket.toString();
    }

    private static void copyDir(AssetManager assets, String path, File target) throws IOException {
        String[] names = assets.list(path);
        if (names == null || names.length == 0) {
            if (target.exists()) {
                return;
            }
            try (InputStream in = assets.open(path)) {
                FileCopier.copyStream(in, target);
            }
            return;
        }
        for (String name : names) {
            copyDir(assets, path + "/" + name, new File(target, name));
        }
    }
}
