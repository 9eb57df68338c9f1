package unnamed;

/**
 * The map settings when the main module's are missing: no client type, no line width, every switch
 * off.
 */
public class DefaultMapSettings implements MapSettings {
    @Override
    public int getRouteLineWidth() {
        return 0;
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public String getClientType() {
        return null;
    }

    @Override
    public boolean isLocateInBackground() {
        return false;
    }

    @Override
    public boolean isEnableAdvanceInitSCTX() {
        return false;
    }
}
