/*
 * Runs a set of condition tasks chosen by configuration bit masks and turns their combined state
 * into gathering commands. Every task shares the handler's looper and one callback. When any task
 * signals a change, the callback first checks the condition subset to pause or resume the
 * listener. It then checks all tasks to start gathering, or to stop it either at once or after a
 * configured delay. The running flag and pollRunnable hold a pending delayed stop between those
 * checks. ConfigHolder is initialised before the tasks are built because createTasks reads its
 * config.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskScheduler {
    public AmapHandler handler;
    /**
     * Holds every enabled task; conditionTasks is a subset of this list.
     */
    public List<Task3> tasks = new ArrayList<>();
    public List<Task3> conditionTasks = new ArrayList<>();
    public GatherManager listener;
    /**
     * Starts as true, so an unsatisfied state does nothing until gathering has been started once.
     * False means gathering is on and no stop is pending.
     */
    public boolean running = true;
    public TickListener callback = new TickListener() {
        @Override
        public void onStateChanged() {
            // The order matters: pause or resume is settled before start or stop.
            TaskScheduler.pollConditions(TaskScheduler.this);
            TaskScheduler.pollTasks(TaskScheduler.this);
        }
    };
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler after stopDelay and reaches the listener through the static
            // accessor.
            TaskScheduler.getListener(TaskScheduler.this).stopGather();
        }
    };

    public TaskScheduler(AmapLooper looper, GatherManager listener) {
        ConfigHolder.init();
        // The handler is created before createTasks, which passes its looper to each task.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.listener = listener;
        this.createTasks();
    }

    /**
     * 按配置的开关位创建任务；条件位同时置位的任务还会加入条件检查列表
     */
    public final void createTasks() {
        // Each bit of enableMask creates one task, and the same bit in conditionMask also adds it
        // to conditionTasks, so a condition bit without its enable bit has no effect. Example:
        // enableMask 5 (1|4) with conditionMask 4 gives tasks [Flag1Condition, Flag4Condition] and
        // conditionTasks [Flag4Condition].
        int enableMask = ConfigHolder.config.enableMask;
        int conditionMask = ConfigHolder.config.conditionMask;
        if ((enableMask & 1) == 1) {
            Flag1Condition flag1Condition = new Flag1Condition(this.handler.getLooper(), this.callback, ConfigHolder.config.flag1Primary, ConfigHolder.config.flag1Secondary);
            this.tasks.add(flag1Condition);
            if ((conditionMask & 1) == 1) {
                this.conditionTasks.add(flag1Condition);
            }
        }

        if ((enableMask & 2) == 2) {
            RunnableDisposable runnableDisposable = new RunnableDisposable(this.handler.getLooper(), this.callback, ConfigHolder.config.locScene);
            this.tasks.add(runnableDisposable);
            if ((conditionMask & 2) == 2) {
                this.conditionTasks.add(runnableDisposable);
            }
        }

        if ((enableMask & 4) == 4) {
            Flag4Condition flag4Condition = new Flag4Condition(this.handler.getLooper(), this.callback, ConfigHolder.config.flag4Primary, ConfigHolder.config.flag4Secondary);
            this.tasks.add(flag4Condition);
            if ((conditionMask & 4) == 4) {
                this.conditionTasks.add(flag4Condition);
            }
        }

        if ((enableMask & 8) == 8) {
            Flag8Condition flag8Condition = new Flag8Condition(this.handler.getLooper(), this.callback);
            this.tasks.add(flag8Condition);
            if ((conditionMask & 8) == 8) {
                this.conditionTasks.add(flag8Condition);
            }
        }

        if ((enableMask & 32) == 32) {
            Flag32Condition flag32Condition = new Flag32Condition(this.handler.getLooper(), this.callback);
            this.tasks.add(flag32Condition);
            if ((conditionMask & 32) == 32) {
                this.conditionTasks.add(flag32Condition);
            }
        }

        if ((enableMask & 64) == 64) {
            GnssSpeedJumpStrategy speedJumpStrategy = new GnssSpeedJumpStrategy(this.handler.getLooper(), this.callback, ConfigHolder.config.minSpeedJump, ConfigHolder.config.minSpeed);
            this.tasks.add(speedJumpStrategy);
            if ((conditionMask & 64) == 64) {
                this.conditionTasks.add(speedJumpStrategy);
            }
        }

        if ((enableMask & 128) == 128) {
            Flag128Condition flag128Condition = new Flag128Condition(this.handler.getLooper(), this.callback, ConfigHolder.config.flag128Primary, ConfigHolder.config.flag128Secondary);
            this.tasks.add(flag128Condition);
            if ((conditionMask & 128) == 128) {
                this.conditionTasks.add(flag128Condition);
            }
        }

        if ((enableMask & 256) == 256) {
            Flag256Condition flag256Condition = new Flag256Condition(this.handler.getLooper(), this.callback, ConfigHolder.config.flag256Value);
            this.tasks.add(flag256Condition);
            if ((conditionMask & 256) == 256) {
                this.conditionTasks.add(flag256Condition);
            }
        }

        if ((enableMask & 512) == 512) {
            Flag512Condition flag512Condition = new Flag512Condition(this.handler.getLooper(), this.callback);
            this.tasks.add(flag512Condition);
            if ((conditionMask & 512) == 512) {
                this.conditionTasks.add(flag512Condition);
            }
        }

        if ((enableMask & 1024) == 1024) {
            IcecreamLocationHandler locationHandler = new IcecreamLocationHandler(this.handler.getLooper(), this.callback);
            this.tasks.add(locationHandler);
            if ((conditionMask & 1024) == 1024) {
                this.conditionTasks.add(locationHandler);
            }
        }

    }

    /**
     * These static forwarders let the anonymous callback and runnable reach the instance's
     * members.
     */
    public static void pollConditions(TaskScheduler scheduler) {
        scheduler.checkConditions();
    }

    public static GatherManager getListener(TaskScheduler scheduler) {
        return scheduler.listener;
    }

    public static void pollTasks(TaskScheduler scheduler) {
        scheduler.updateTasks();
    }

    public final void checkConditions() {
        // An empty condition list leaves the pause state unchanged. Otherwise satisfied ends true
        // only if every task reports satisfied, because the loop stops at the first false.
        if (this.conditionTasks.size() > 0) {
            boolean satisfied = false;
            Iterator iterator = this.conditionTasks.iterator();

            while(iterator.hasNext()) {
                Task3 task = (Task3)iterator.next();
                satisfied = task.isSatisfied();
                if (!satisfied) {
                    break;
                }
            }

            if (satisfied) {
                // Each resume is also counted through UpTunnel.
                this.listener.resumeAll();
                UpTunnel.addCount(190102);
            } else {
                this.listener.pauseAll();
            }
        }

    }

    public final void updateTasks() {
        if (this.tasks.size() > 0) {
            boolean satisfied = false;
            Iterator iterator = this.tasks.iterator();

            while(iterator.hasNext()) {
                Task3 task = (Task3)iterator.next();
                satisfied = task.isSatisfied();
                if (!satisfied) {
                    break;
                }
            }

            // When all tasks are satisfied, running is cleared, any pending delayed stop is
            // cancelled and gathering starts. This happens again on every satisfied change.
            if (satisfied) {
                this.running = false;
                if (this.handler != null) {
                    this.handler.removeCallbacks(this.pollRunnable);
                }

                this.listener.startGather();
                UpTunnel.addCount(190101);
            } else if (ConfigHolder.config.stopDelay > 0 && !this.running) {
                // 条件不满足时延迟停止采集
                this.running = true;
                // Setting running marks a stop as pending, so later unsatisfied changes do not
                // post it again, and a satisfied change before the delay cancels it. Example with
                // stopDelay 5000: all tasks satisfied, so startGather; one task fails, so a stop
                // is posted for 5000 ms; another failure does nothing; all satisfied again within
                // 5000 ms, so the stop is removed and startGather runs again.
                if (this.handler != null) {
                    this.handler.removeCallbacks(this.pollRunnable);
                    this.handler.postDelayed(this.pollRunnable, ConfigHolder.config.stopDelay);
                }
            } else if (!this.running) {
                // With no delay configured, gathering stops at once, but only if it was started
                // and no stop is pending.
                this.listener.stopGather();
            }
        }

    }

    /**
     * start and stop only pass the call on to each task. stop also cancels a pending delayed stop
     * and leaves running unchanged.
     */
    public void start() {
        Iterator iterator = this.tasks.iterator();

        while(iterator.hasNext()) {
            Task3 task = (Task3)iterator.next();
            task.start();
        }

    }

    public void stop() {
        Iterator iterator = this.tasks.iterator();

        while(iterator.hasNext()) {
            Task3 task = (Task3)iterator.next();
            task.stop();
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.pollRunnable);
        }

    }
}
