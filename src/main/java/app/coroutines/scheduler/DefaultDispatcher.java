package app.coroutines.scheduler;

import app.coroutines.BaseDispatcher;

/**
 * Adds nothing of its own; all behaviour comes from BaseDispatcher.
 */
public final class DefaultDispatcher extends BaseDispatcher {
}
