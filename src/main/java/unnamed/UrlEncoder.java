/*
 * Percent-encodes strings byte by byte after converting them with a charset, keeping only the
 * bytes whose bit is set in a chosen 256-entry BitSet. It also joins and splits &-separated
 * name=value lists. The static blocks run in text order and build the sets from one another, so
 * UNRESERVED_CHARS must be complete before the query, path and URI sets copy it. FORM_SAFE is
 * copied from it partway through. Form encoding turns spaces into '+', while the path, query and
 * authority encoders escape spaces as %20 and keep more punctuation.
 */
package unnamed;

import android.net.Uri;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public class UrlEncoder {


    public static final char[] AMPERSAND_CHARS = { '&' };

    /**
     * Sets are indexed by byte value 0..255. Only ASCII codes are ever set, so every byte of a
     * multi-byte character is escaped.
     */
    public static final BitSet UNRESERVED_CHARS = new BitSet(256);

    public static final BitSet SUB_DELIMS = new BitSet(256);

    public static final BitSet QUERY_ALLOWED = new BitSet(256);

    public static final BitSet PATH_ALLOWED = new BitSet(256);

    public static final BitSet URI_ALLOWED = new BitSet(256);

    public static final BitSet AUTHORITY_ALLOWED = new BitSet(256);

    public static final BitSet FORM_SAFE = new BitSet(256);

    static {
        for (int i = 'a'; i <= 'z'; i++) {
            UNRESERVED_CHARS.set(i);
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            UNRESERVED_CHARS.set(i);
        }
        for (int i = '0'; i <= '9'; i++) {
            UNRESERVED_CHARS.set(i);
        }
        UNRESERVED_CHARS.set('_');
        UNRESERVED_CHARS.set('-');
        UNRESERVED_CHARS.set('.');
        UNRESERVED_CHARS.set('*');
        // Copied at this point, so FORM_SAFE holds letters, digits and _ - . * only. For example,
        // '(' becomes %28 in form encoding but stays literal in query encoding.
        FORM_SAFE.or(UNRESERVED_CHARS);
        // Further marks, not part of the form-safe set.
        UNRESERVED_CHARS.set('!');
        UNRESERVED_CHARS.set('~');
        UNRESERVED_CHARS.set('\'');
        UNRESERVED_CHARS.set('(');
        UNRESERVED_CHARS.set(')');
    }

    static {
        SUB_DELIMS.set(',');
        SUB_DELIMS.set(';');
        SUB_DELIMS.set(':');
        SUB_DELIMS.set('$');
        SUB_DELIMS.set('&');
        SUB_DELIMS.set('+');
        SUB_DELIMS.set('=');
    }

    static {
        QUERY_ALLOWED.or(UNRESERVED_CHARS);
        QUERY_ALLOWED.or(SUB_DELIMS);
    }

    static {
        PATH_ALLOWED.or(UNRESERVED_CHARS);
        PATH_ALLOWED.set('/');
        PATH_ALLOWED.set(';');
        PATH_ALLOWED.set(':');
        PATH_ALLOWED.set('@');
        PATH_ALLOWED.set('&');
        PATH_ALLOWED.set('=');
        PATH_ALLOWED.set('+');
        PATH_ALLOWED.set('$');
        PATH_ALLOWED.set(',');
    }

    static {
        // Holds punctuation only. Letters and digits reach URI_ALLOWED through UNRESERVED_CHARS,
        // and in this file this set is used only to build URI_ALLOWED.
        AUTHORITY_ALLOWED.set(';');
        AUTHORITY_ALLOWED.set('/');
        AUTHORITY_ALLOWED.set('?');
        AUTHORITY_ALLOWED.set(':');
        AUTHORITY_ALLOWED.set('@');
        AUTHORITY_ALLOWED.set('&');
        AUTHORITY_ALLOWED.set('=');
        AUTHORITY_ALLOWED.set('+');
        AUTHORITY_ALLOWED.set('$');
        AUTHORITY_ALLOWED.set(',');
        AUTHORITY_ALLOWED.set('[');
        AUTHORITY_ALLOWED.set(']');
    }
    static {
        URI_ALLOWED.or(AUTHORITY_ALLOWED);
        URI_ALLOWED.or(UNRESERVED_CHARS);
    }

    public static String encodeAuthority(final String content, final Charset charset)
    {
        // URI_ALLOWED keeps unreserved characters plus ; / ? : @ & = + $ , [ ]. charset must be
        // non-null here, or charset.encode throws NullPointerException.
        return percentEncode(content, charset, URI_ALLOWED, false);
    }

    public static String encodeForm(final String content, final Charset charset) {
        if (content == null)
        {
            return null;
        }
        // A null charset falls back to UTF-8 here, unlike encodePath, encodeQuery and
        // encodeAuthority.
        return percentEncode(content,
                charset != null ? charset : Charset.forName("UTF-8"),
                FORM_SAFE, true);
    }

    public static String encodePath(final String content, final Charset charset) {
        return percentEncode(content, charset, PATH_ALLOWED, false);
    }

    public static String encodeQuery(final String content, final Charset charset) {
        return percentEncode(content, charset, QUERY_ALLOWED, false);
    }

    public static String percentEncode(final String content, final Charset charset, final BitSet allowed, final boolean isSpaceAllowed)
    {
        if (content == null)
        {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        // The charset decides the bytes: 'é' in UTF-8 is C3 A9 and is output as %C3%A9.
        ByteBuffer bb = charset.encode(content);
        for (; bb.hasRemaining(); ) {
            // Masking turns Java's signed byte into 0..255 so it can index the BitSet and yield
            // the hex digits.
            final int b = bb.get() & 0xff;
            // Allowed bytes stay literal. Space is in no set, so it becomes '+' when
            // isSpaceAllowed and %20 otherwise.
            if (allowed.get(b)) {
                encoded.append((char) b);
            }else if(isSpaceAllowed && b == ' '){
                encoded.append('+');
            }
            else
            {
                encoded.append("%");
                // Character.forDigit gives lowercase hex, so both digits are uppercased: byte 0xaf
                // yields %AF.
                char hex1 = Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16));
                char hex2 = Character.toUpperCase(Character.forDigit(b & 0xF, 16));
                encoded.append(hex1);
                encoded.append(hex2);
            }
        }
        return encoded.toString();
    }

    public static String encodeFormWithCharsetName(final String content, final String charsetName) {
        if (content == null)
        {
            return null;
        }
        // Charset.forName throws for an unknown or illegal name instead of falling back to UTF-8.
        return percentEncode(content,
                (charsetName == null ? Charset.forName("UTF-8") : Charset.forName(charsetName)),
                FORM_SAFE, true);
    }

    public static String encodeParamsWithCharsetName(final List <? extends QueryParam> params,
                                              final String charsetName)
    {
        final StringBuilder result = new StringBuilder();
        for (final QueryParam param:params) {
            final String encodedName = encodeFormWithCharsetName(param.getName(), charsetName);
            final String encodedValue = encodeFormWithCharsetName(param.getValue(), charsetName);
            // '&' is added only once output is non-empty. A null value adds the encoded name with
            // no '=': [(a,1),(b,null)] gives "a=1&b".
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(encodedName);
            if (encodedValue != null) {
                result.append("=");
                result.append(encodedValue);
            }
        }
        return result.toString();
    }

    /**
     * Joins the same way as encodeParamsWithCharsetName, but takes a Charset object and any
     * Iterable.
     */
    public static String encodeParams(final Iterable <? extends QueryParam> params,
                                      final Charset charset)
    {
        final StringBuilder result = new StringBuilder();
        for (final QueryParam param:params) {
            final String encodedName = encodeForm(param.getName(), charset);
            final String encodedValue = encodeForm(param.getValue(), charset);
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(encodedName);
            if (encodedValue != null) {
                result.append("=");
                result.append(encodedValue);
            }
        }
        return result.toString();
    }

    /**
     * Splits on '&' only. Pairs with an empty name are dropped. Names and values are form-decoded,
     * with '+' read as a space. A null query gives an immutable empty list.
     */
    public static List<QueryParam> parseParams(String query) {
        if (query == null) {
            return Collections.emptyList();
        }
        TextBuffer buf = new TextBuffer(query.length());
        buf.append(query);
        ParseCursor cursor = new ParseCursor(0, buf.length());
        // A non-null query yields a new mutable list, unlike the null case.
        List<QueryParam> result = new ArrayList<>();
        while (!cursor.atEnd()) {
            QueryParam nameValuePair = NameValueParser.INSTANCE.parseNameValuePair(buf, cursor, AMPERSAND_CHARS);
            if (nameValuePair.getName().length() > 0)
            {
                result.add(new QueryParam(
                        decodeFormComponent(nameValuePair.getName()),
                        decodeFormComponent(nameValuePair.getValue())));
            }
        }
        return result;
    }

    private static String decodeFormComponent(final String s) {
        // '+' is replaced before Uri.decode so an escaped plus survives: "a+b%2B" decodes to "a
        // b+".
        return s == null ? null : Uri.decode(s.replace('+', ' '));
    }
}
