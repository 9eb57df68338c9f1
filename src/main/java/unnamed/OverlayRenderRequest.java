package unnamed;

/**
 * What a map overlay's picture shows: its title and the title's colour.
 */
public class OverlayRenderRequest {
    public CharSequence title;
    public int titleColor;

    public OverlayRenderRequest(CharSequence title, int titleColor) {
        this.title = title;
        this.titleColor = titleColor;
    }
}
