/*
 * Insertion-ordered map from a name to all its values, filled mostly by parsing header-style text
 * such as a=1; b; a="2". Parsing splits the text into pairs and splits each pair once on the
 * separator. It optionally strips quotes and decodes, then appends through addValue, so a repeated
 * name keeps every value in order. iterator flattens the map into one NameValuePair per stored
 * value.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class MultiValueMap extends LinkedHashMap<String, List<String>> implements Iterable<NameValue> {
    public static MultiValueMap parseSemicolonList(String header) {
        return parseWithPairDelimiter(header, ";", true, null);
    }

    public static MultiValueMap parseWithPairDelimiter(String header, String delimiter, boolean unquote, Decoder decoder) {
        return parseWithSeparators(header, delimiter, "=", unquote, decoder);
    }

    public static MultiValueMap parseWithSeparators(String header, String delimiter, String separator, boolean unquote, Decoder decoder) {
        MultiValueMap data = new MultiValueMap();
        String[] pairs;
        String key;
        String val;
        if (TextUtils.isEmpty(header)) {
            return data;
        }
        // delimiter is a regular expression for String.split, and trailing empty pieces are
        // dropped.
        pairs = header.split(delimiter);
        for (String pair : pairs) {
            // Limit 2 keeps later separators in the value: t=a=b gives key t, value a=b.
            String[] kv = pair.split(separator, 2);
            key = kv[0].trim();
            if (!TextUtils.isEmpty(key)) {
                // A pair with no separator stores a null value, so b gives b -> [null].
                val = null;
                if (kv.length > 1) {
                    val = kv[1];
                }
                if (val != null && unquote) {
                    // Values are not trimmed, so a= "x" with a space keeps its quotes.
                    if (val != null && val.length() > 1 && val.endsWith("\"") && val.startsWith("\"")) {
                        val = val.substring(1, val.length() - 1);
                    }
                }
                // Decoding runs only when a value exists, so keys of value-less pairs stay
                // undecoded.
                if (!(val == null || decoder == null)) {
                    key = decoder.decode(key);
                    val = decoder.decode(val);
                }
                data.addValue(key, val);
            }
        }
        return data;
    }

    public List<String> newList() {
        return new ArrayList();
    }

    public List<String> getOrCreateList(String name) {
        List<String> results = (List) get(name);
        if (results != null) {
            return results;
        }
        results = newList();
        put(name, results);
        return results;
    }

    /**
     * Replaces any existing list for name with a new one-element list.
     */
    public void setSingleValue(String name, String value) {
        List<String> values = newList();
        values.add(value);
        put(name, values);
    }

    public void addValue(String name, String value) {
        getOrCreateList(name).add(value);
    }

    public String getFirstValue(String name) {
        List<String> values = (List) get(name);
        // Null for an absent name or an empty list, and also when the first stored value is null.
        return (values == null || values.size() == 0) ? null : values.get(0);
    }

    @Override
    public Iterator<NameValue> iterator() {
        ArrayList<NameValue> ret = new ArrayList();
        for (String key : keySet()) {
            for (String val : get(key)) {
                ret.add(new NameValuePair(key, val));
            }
        }
        return ret.iterator();
    }

    // Applied to both key and value of each parsed pair
    public interface Decoder {
        String decode(String value);
    }
}
