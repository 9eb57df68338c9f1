/*
 * Starts and stops gathering on the looper of the inherited handler. With the gather switch
 * enabled, startGather defers to runGather. Otherwise it builds a GatherManager that either starts
 * at once or is driven by a TaskScheduler, and a stop reported by the manager leads back to
 * runGather through the listener.
 */
package unnamed;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;

import java.io.File;
import java.util.List;

public class GatherController extends GatherBase {

  public GatherManager gatherHandler;

  public TaskScheduler scanHandler;

  public GatherListener listener =
      new GatherListener() {

        @Override
        public void onGatherStopped() {
          GatherController.this.runGather();
        }
      };

  @Override
  public void stopGather() {
    TaskScheduler scanTaskHandler = this.scanHandler;
    // scanHandler stays null when the scan interval is zero or less, and both fields stay null
    // until startGather creates them, so each is checked before use.
    if (scanTaskHandler != null) {
      scanTaskHandler.stop();
    }
    GatherManager gatherManager = this.gatherHandler;
    if (gatherManager != null) {
      gatherManager.pauseAll();
      this.gatherHandler.stopGather();
      this.gatherHandler.release();
    }
  }

  public final void logCpuHardware() {
    try {
      // Scans from the last line upward and reports only the first line found containing
      // "Hardware"; a null read or any exception ends without a report.
      List<String> readLines = FileUtils.readLines(new File("/proc/cpuinfo"));
      if (readLines == null) {
        return;
      }
      int size = readLines.size() - 1;
      while (size >= 0) {
        String line = readLines.get(size);
        if (line.contains("Hardware")) {
          UpTunnel.reportBlockData(100724, line.getBytes());
          return;
        }
        size--;
      }
    } catch (Exception e) {
      ALLog.d(e);
    }
  }

  @Override
  public void startGather() {
    if (this.handler == null) {
      ALLog.w("GatherCone", "handler is null");
    } else if (SwitchChecker.isEnabled(ConfigHolder.gatherSwitch)) {
      runGather();
    } else {
      logCpuHardware();
      this.gatherHandler =
          new GatherManager(this.handler.getLooper(), this.listener);
      Config config = ConfigHolder.gatherConfig;
      if (config == null || config.scanInterval <= 0) {
        this.gatherHandler.startGather();
        return;
      }
      this.scanHandler = new TaskScheduler(this.handler.getLooper(), this.gatherHandler);
      this.scanHandler.start();
    }
  }

  public static void triggerGather(GatherController gatherController) {
    gatherController.runGather();
  }
}
