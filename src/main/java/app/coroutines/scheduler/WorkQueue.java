/*
 * A lock-free ring of 128 task slots that several threads share through atomic field updaters.
 * pollTask takes tasks in consumer-index order. tryTakeAt claims one given slot only when the
 * task's blocking kind matches the request. A task counts as blocking when its context's
 * colorCount is 1. Whenever either method removes such a task, blockingTasksInBuffer is
 * decremented.
 */
package app.coroutines.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    public final SchedulerTask pollTask() {
        while (true) {
            AtomicIntegerFieldUpdater consumerUpdater = consumerIndexUpdater;
            int index = consumerUpdater.get(this);
            // The queue is empty when the consumer index equals the producer index. Comparing by
            // difference stays correct after the int counters wrap.
            if (index - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            // the buffer holds 128 slots, indices wrap around
            int slot = index & 127;
            // Claims the index first. If another thread moved consumerIndex in the meantime, the
            // loop reloads it and retries.
            if (consumerUpdater.compareAndSet(this, index, index + 1)) {
                SchedulerTask schedulerTask = (SchedulerTask) buffer.getAndSet(slot, null);
                // A null slot means tryTakeAt already took that task, so the claimed index is
                // skipped.
                if (schedulerTask == null) {
                    continue;
                }
                if (schedulerTask.taskContext.colorCount == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return schedulerTask;
            }
        }
    }

    public final SchedulerTask tryTakeAt(int index, boolean blocking) {
        int slot = index & 127;
        AtomicReferenceArray atomicReferenceArray = buffer;
        SchedulerTask schedulerTask = (SchedulerTask) atomicReferenceArray.get(slot);
        if (schedulerTask == null) {
            return null;
        }
        boolean isBlocking = true;
        if (schedulerTask.taskContext.colorCount != 1) {
            isBlocking = false;
        }
        if (isBlocking != blocking) {
            return null;
        }
        // Retries the swap while the slot still holds this task, and returns null once another
        // thread has taken it.
        do {
            if (atomicReferenceArray.compareAndSet(slot, schedulerTask, null)) {
                if (blocking) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return schedulerTask;
            }
        } while (atomicReferenceArray.get(slot) == schedulerTask);
        return null;
    }
}
