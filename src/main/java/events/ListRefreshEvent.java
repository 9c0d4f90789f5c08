package events;

/**
 * Asks the open futures position list to load again.
 */
public final class ListRefreshEvent {
}
