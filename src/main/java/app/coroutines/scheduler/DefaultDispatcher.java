package app.coroutines.scheduler;

import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;

/**
 * Adds nothing of its own; all behaviour comes from SchedulerCoroutineDispatcher.
 */
public final class DefaultDispatcher extends SchedulerCoroutineDispatcher {
}
