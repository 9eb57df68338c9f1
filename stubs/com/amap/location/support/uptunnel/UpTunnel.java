// Stand-in for the location support layer's upload tunnel: keeps the blocks, events and counts it
// is given, in order, and sends nothing.
package com.amap.location.support.uptunnel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpTunnel {
    /** One kept record: its type and bytes. */
    public static class Entry {
        public final int type;
        public final byte[] data;

        Entry(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public static final List<Entry> blocks = new ArrayList<>();
    public static final List<Entry> events = new ArrayList<>();
    public static final Map<Integer, Integer> counts = new HashMap<>();

    public static synchronized void reportBlockData(int type, byte[] data) {
        blocks.add(new Entry(type, data));
    }

    public static synchronized void reportEvent(int type, byte[] data) {
        events.add(new Entry(type, data));
    }

    public static synchronized void addCount(int type) {
        counts.merge(type, 1, Integer::sum);
    }
}
