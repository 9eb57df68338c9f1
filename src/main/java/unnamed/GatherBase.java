package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;

/**
 * A gather session the program starts in the main process: the location support layer hands it
 * its handler, the gather config is loaded and gathering starts.
 */
public abstract class GatherBase extends AppServiceBase {
    public AmapHandler handler;

    public abstract void startGather();

    public abstract void stopGather();

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        handler = AmapContext.getHandlerThreadManager().createHandler(null, null);
        ConfigHolder.init();
        startGather();
    }

    /** Ends the session: the config switched gathering off or the upload quota was reached. */
    public void runGather() {
        stopGather();
    }
}
