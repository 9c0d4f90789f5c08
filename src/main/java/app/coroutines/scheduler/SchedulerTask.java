/*
 * Base for scheduler work items: a Runnable carrying a mutable submission time and task context.
 */
package app.coroutines.scheduler;

import app.animation.parser.GradientColorParser;

public abstract class SchedulerTask implements Runnable {
    public long submitTime;
    public GradientColorParser taskContext;

    public SchedulerTask(long submitTime, GradientColorParser taskContext) {
        this.submitTime = submitTime;
        this.taskContext = taskContext;
    }
}
