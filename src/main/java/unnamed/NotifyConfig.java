/*
 * Bundles notification settings. The sticky flag and priority are kept as given, and a nested
 * Message2 is built from the text and duration passed to the constructor.
 */
package unnamed;

public class NotifyConfig {
    public boolean sticky;
    public int priority;
    public Message2 message;

    public NotifyConfig(String text, int duration, boolean reserved, boolean sticky, int priority) {
        this.sticky = sticky;
        this.priority = priority;
        this.message = new Message2(text, duration);
    }

    public static class Message2 {
        public CharSequence text;
        public int duration;

        public Message2(CharSequence text, int duration) {
            this.text = text;
            this.duration = duration;
        }
    }
}
