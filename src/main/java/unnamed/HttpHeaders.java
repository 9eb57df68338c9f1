/*
 * Stores HTTP header fields under lower-cased names, and each name maps to a HeaderValueList that
 * keeps repeated values and the spelling passed to the last add or set. addHeaderLine parses a raw
 * "Name: value" line and hands it to add, while set replaces all values of a field.
 * toStringBuilder writes each value as its own line and ends with a blank line, and
 * prependStatusLine uses that output to build a full response head. Names are lower-cased with
 * Locale.US, so "Content-Type" and "CONTENT-TYPE" reach the same entry.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * HTTP头集合，支持多值并保留字段名的原始大小写。
 * 字段名不区分大小写。
 */
public class HttpHeaders {

    public final MultiValueMap headers;  // 小写字段名 -> 值列表（可包含重复值）

    public HttpHeaders() {
        headers = new MultiValueMap() {
            @Override
            public List<String> newList() {
                return new HeaderValueList<String>();  // 支持重复头部
            }
        };
    }

    /**
     * 获取第一个字段值。
     */
    public String getHeader(String key) {
        return headers.getFirstValue(key.toLowerCase(Locale.US));
    }

    /**
     * 添加一行头部行
     */
    public HttpHeaders addHeaderLine(String line) {
        if (line != null) {
            // The limit of 2 keeps later colons in the value, so "Host: a:80" gives name "Host"
            // and value "a:80". A line without a colon becomes a field with an empty value.
            String[] tmp = line.trim().split(":", 2);
            if (tmp.length == 2) {
                add(tmp[0].trim(), tmp[1].trim());
            } else {
                add(tmp[0].trim(), "");
            }
        }
        return this;
    }

    /**
     * 在头部前插入状态行。
     *
     * @return 包含状态行的完整响应字符串
     */
    public String prependStatusLine(String statusLine) {
        StringBuilder builder = toStringBuilder();
        builder.insert(0, statusLine + "\r\n");
        return builder.toString();
    }

    /**
     * 合并头部集合。
     */
    public HttpHeaders putAll(HttpHeaders http_headers) {
        headers.putAll(http_headers.headers);
        return this;
    }

    /**
     * 设置字段值，若存在则覆盖。
     */
    public HttpHeaders set(String key, String value) {
        // Value must be an acceptable field value (no \r or \n)
        if (value != null && (value.contains("\n") || value.contains("\r"))) {
            // A CR or LF in a value would end the header line early and inject extra lines into
            // toStringBuilder's output.
            throw new IllegalArgumentException("value must not contain a new line or line feed");
        }

        String lowerKey = key.toLowerCase(Locale.US);

        headers.setSingleValue(lowerKey, value);
        // The cast depends on newList creating a HeaderValueList. The key is stored after the
        // write, so the last caller's spelling is the one printed.
        HeaderValueList<String> values = (HeaderValueList<String>) headers.get(lowerKey);
        values.setOriginalKey(key);
        return this;
    }

    /**
     * 追加头部值。
     */
    public HttpHeaders add(String key, String value) {
        String lowerKey = key.toLowerCase(Locale.US);
        headers.addValue(lowerKey, value);
        HeaderValueList<String> values = (HeaderValueList<String>) headers.get(lowerKey);
        values.setOriginalKey(key);
        return this;
    }

    public StringBuilder toStringBuilder() {
        StringBuilder result = new StringBuilder(256);
        for (String field : headers.keySet()) {
            HeaderValueList<String> values = (HeaderValueList<String>) headers.get(field);
            // Each value gets its own line under the same stored name, so two adds of "Set-Cookie"
            // produce two "Set-Cookie: ..." lines.
            for (String value : values) {
                String originalKey = (String) values.getOriginalKey();
                result.append(originalKey);
                result.append(": ");
                result.append(value);
                result.append("\r\n");
            }
        }
        // The extra CRLF is the blank line that ends the header block.
        result.append("\r\n");
        return result;
    }

    /**
     * 构建头部字符串，使用字段名的原始大小写。
     */
    @Override
    public String toString() {
        return toStringBuilder().toString();
    }
}
