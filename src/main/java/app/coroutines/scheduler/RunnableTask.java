/*
 * Adapts a plain Runnable into a SchedulerTask that carries a submit time and a task context, so
 * scheduler queues can hold it. run executes the block. toString reports the block's class, hex
 * address, time and context for debugging.
 */
package app.coroutines.scheduler;

import app.animation.parser.GradientColorParser;

public final class RunnableTask extends SchedulerTask {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long submitTime, GradientColorParser taskContext) {
        super(submitTime, taskContext);
        this.block = runnable;
    }

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            // Runs whether or not the block threw.
            this.taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        return "Task[" + this.block.getClass().getSimpleName() + '@' + kotlinx.coroutines.DebugStringsKt.getHexAddress(this.block) + ", " + this.submitTime + ", " + this.taskContext + ']';
    }
}
