package unnamed;

import java.util.ArrayList;

/**
 * The values of one header, with the name as first written.
 */
public class HeaderValueList<T> extends ArrayList<T> {
    public Object originalKey;

    public void setOriginalKey(String key) {
        this.originalKey = key;
    }

    public Object getOriginalKey() {
        return originalKey;
    }
}
