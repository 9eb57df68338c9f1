package unnamed;

/**
 * The content of a text message.
 */
public class TextMessage {
    public String text;

    public void setText(String text) {
        this.text = text;
    }
}
