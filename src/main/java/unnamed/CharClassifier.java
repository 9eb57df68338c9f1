package unnamed;

/**
 * Character classes used by the text parsers.
 */
public class CharClassifier {

    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }
}
