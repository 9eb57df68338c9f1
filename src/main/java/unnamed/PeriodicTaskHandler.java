/*
 * Runs the base class's tasks at a fixed rate. The frequency, in ticks per second, gives
 * intervalMillis, and each tick reschedules itself by sending message 2. A restart resets the
 * tasks and ticks at once.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.sophon.securitydefence.service.SecurityDefenceService;

import java.util.ArrayList;

public class PeriodicTaskHandler extends TaskHandlerBase {
	public static final String LOG_TAG = "a0";
	/**
	 * Stays -1 when the frequency is 0. A frequency of 4 gives 250 ms, and 3 gives 333 ms after
	 * truncation.
	 */
	public long intervalMillis = -1L;

	public PeriodicTaskHandler(@NonNull Looper looper,
			ArrayList kinds, float frequency) {
		super(looper, kinds);
		if (frequency != 0) {
			this.intervalMillis = (long) (1000.0F / frequency);
			StringBuilder sb = new StringBuilder();
			sb.append("regularTime: ").append(this.intervalMillis)
					.append(", frequency:").append(frequency);
		}

	}

	@Override
	public void onStartTask() {
		startTasks();
	}

	@Override
	public void onStopTask() {
		stopTasks();
	}

	@Override
	public void onEvent(TaskEvent event) {
	}

	// Runs the tasks, then schedules the next tick so that ticks start intervalMillis apart.
	@Override
	public void onTick() {
		if (!running) {
			SecurityDefenceService.getInstance().log(LOG_TAG, 6,
					"task handler is not running!");
		} else {
			long startTime = System.currentTimeMillis();
			runTasks();
			long endTime = System.currentTimeMillis();
			// Subtracts the run time from the interval. With 250 ms and a 100 ms run, the next
			// tick comes after 150 ms; a 300 ms run gives -50, so the next tick is sent at once.
			long spanTime = this.intervalMillis - endTime + startTime;
			if (spanTime <= 0L) {
				sendEmptyMessage(2);
			} else {
				sendEmptyMessageDelayed(2, spanTime);
			}

		}
	}

	@Override
	public void onRestart() {
		resetTasks();
		sendEmptyMessage(2);
	}
}
