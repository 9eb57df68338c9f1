package unnamed;

import com.autonavi.minimap.common.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The gather config, loaded once from res/raw/gather_config.json: upload interval and filters,
 * collectors, condition tasks and their masks.
 */
public class ConfigHolder {
    public static long gatherInterval;
    public static float minDistance;
    public static float maxSpeed;
    public static float minSpeed;
    public static long minInterval;
    public static int blockId;
    public static String ak;
    public static String moduleName = "gather";
    /** Directory the forwarder also writes each record to; null for none. */
    public static String forwardConfig;
    public static List<TaskConfig2> taskConfigs = new ArrayList<>();
    /** Uploads after which gathering stops; 0 for no limit. */
    public static int stopThreshold;
    /** The config's off switch: non-zero ends the session instead of gathering. */
    public static int gatherSwitch;
    public static Config gatherConfig;
    public static Conditions config = new Conditions();
    public static boolean loaded;

    /** Masks and parameters of the condition tasks TaskScheduler builds. */
    public static class Conditions {
        public int enableMask;
        public int conditionMask;
        public int flag1Primary;
        public int flag1Secondary;
        public int locScene;
        public int flag4Primary;
        public int flag4Secondary;
        public float minSpeedJump;
        public float minSpeed;
        public String flag128Primary;
        public String flag128Secondary;
        public int flag256Value;
        public long stopDelay;
    }

    public static String getTag() {
        return "ice_gather_" + moduleName;
    }

    public static synchronized void init() {
        if (loaded || AppContext.getApplication() == null) {
            return;
        }
        try (InputStream in = AppContext.getApplication().getResources().openRawResource(R.raw.gather_config)) {
            JSONObject root = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            gatherInterval = root.optLong("gatherInterval");
            minDistance = (float) root.optDouble("minDistance", 0);
            maxSpeed = (float) root.optDouble("maxSpeed", 0);
            minSpeed = (float) root.optDouble("minSpeed", 0);
            minInterval = root.optLong("minInterval");
            blockId = root.optInt("blockId");
            ak = root.optString("ak");
            forwardConfig = root.optString("forwardDir", null);
            stopThreshold = root.optInt("stopThreshold");
            gatherSwitch = root.optInt("gatherSwitch");
            gatherConfig = new Config();
            gatherConfig.scanInterval = root.optLong("scanInterval");
            JSONArray tasks = root.optJSONArray("tasks");
            for (int i = 0; tasks != null && i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                TaskConfig2 taskConfig = new TaskConfig2();
                if (task.has("filterText")) {
                    CollectorConfig nmea = new CollectorConfig();
                    nmea.filterText = task.getString("filterText");
                    nmea.maxBatches = task.optInt("maxBatches");
                    taskConfig = nmea;
                }
                taskConfig.type = task.getInt("type");
                taskConfigs.add(taskConfig);
            }
            JSONObject conditions = root.getJSONObject("conditions");
            config.enableMask = conditions.optInt("enableMask");
            config.conditionMask = conditions.optInt("conditionMask");
            config.flag1Primary = conditions.optInt("flag1Primary");
            config.flag1Secondary = conditions.optInt("flag1Secondary");
            config.locScene = conditions.optInt("locScene");
            config.flag4Primary = conditions.optInt("flag4Primary");
            config.flag4Secondary = conditions.optInt("flag4Secondary");
            config.minSpeedJump = (float) conditions.optDouble("minSpeedJump", 0);
            config.minSpeed = (float) conditions.optDouble("minSpeed", 0);
            config.flag128Primary = conditions.optString("flag128Primary", null);
            config.flag128Secondary = conditions.optString("flag128Secondary", null);
            config.flag256Value = conditions.optInt("flag256Value");
            config.stopDelay = conditions.optLong("stopDelay");
            loaded = true;
        } catch (Exception e) {
            com.amap.location.support.log.ALLog.e(getTag(), e);
        }
    }
}
