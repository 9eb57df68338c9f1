package unnamed;

/**
 * The map settings when the main module's are missing: a passenger client with standard lines.
 */
public class DefaultMapSettings implements MapSettings {
    @Override
    public int getRouteLineWidth() {
        return 24;
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public String getClientType() {
        return "passenger";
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
