package app.coroutines.scheduler;

import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;

/**
 * Adds nothing of its own; all behaviour comes from BaseDispatcher.
 */
public final class DefaultDispatcher extends SchedulerCoroutineDispatcher {
}
