package unnamed;

/**
 * Reads one "name=value" pair up to the next delimiter (which it skips); both parts are trimmed
 * and a pair without '=' has a null value.
 */
public class NameValueParser {
    public static final NameValueParser INSTANCE = new NameValueParser();

    public QueryParam parseNameValuePair(TextBuffer buf, ParseCursor cursor, char[] delimiters) {
        int start = cursor.pos;
        int i = start;
        int eq = -1;
        while (i < cursor.upperBound && !isDelimiter(buf.charAt(i), delimiters)) {
            if (eq < 0 && buf.charAt(i) == '=') {
                eq = i;
            }
            i++;
        }
        cursor.pos = Math.min(i + 1, cursor.upperBound);
        if (eq < 0) {
            return new QueryParam(buf.substringTrimmed(start, i), null);
        }
        return new QueryParam(buf.substringTrimmed(start, eq), buf.substringTrimmed(eq + 1, i));
    }

    private static boolean isDelimiter(char ch, char[] delimiters) {
        for (char d : delimiters) {
            if (ch == d) {
                return true;
            }
        }
        return false;
    }
}
