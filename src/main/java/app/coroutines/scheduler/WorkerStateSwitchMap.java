/*
 * Builds, once in a static initializer, a table from each CoroutineScheduler.WorkerState ordinal
 * to a case number: PARKING 1, BLOCKING 2, CPU_ACQUIRED 3, DORMANT 4, TERMINATED 5. Other ordinals
 * stay 0. Each assignment sits in its own try, so a constant missing from the runtime enum throws
 * NoSuchFieldError, which is caught. That entry then stays 0 and the rest of the table is still
 * filled.
 */
package app.coroutines.scheduler;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class WorkerStateSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState;

    static {
        int[] iArr = new int[CoroutineScheduler.WorkerState.values().length];
        try {
            iArr[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CoroutineScheduler.WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState = iArr;
    }
}
