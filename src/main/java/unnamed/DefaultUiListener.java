package unnamed;

import com.dtf.face.api.IDTUIListener;

/**
 * The verify pages' hooks when the app sets none: notes the page last shown.
 */
public class DefaultUiListener implements IDTUIListener {
    public String lastPage;

    @Override
    public void onPageShown(String page) {
        lastPage = page;
    }
}
