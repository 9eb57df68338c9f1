// Stand-in for the face-verify SDK (com.dtf.face): the flow's event log, kept in memory
package com.dtf.face.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordService {
    public static boolean NEED_FILE_LOG = false;
    private static final RecordService INSTANCE = new RecordService();
    public final List<String> events = new ArrayList<>();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public synchronized void recordEvent(int level, String name, String... keyValues) {
        events.add(name + Arrays.toString(keyValues));
    }

    public void recordException(Throwable t) {
        recordEvent(4, "exception", "stack", getStackTraceString(t));
    }

    public synchronized void flush(boolean now) {
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
