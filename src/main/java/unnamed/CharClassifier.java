package unnamed;

/**
 * Character classes of text parsing.
 */
public class CharClassifier {

    /** Space, tab, carriage return or line feed. */
    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }
}
