package unnamed;

import android.os.Bundle;

/**
 * A network reply under its onResponse name; NetworkClient.fetch hands it the reply Bundle
 * through onResult.
 */
public abstract class INetCallback extends ResultCallback3 {

    public abstract void onResponse(Bundle bundle);

    @Override
    public void onResult(Bundle bundle) {
        onResponse(bundle);
    }
}
