package events;

/**
 * Posted when a copy-trade project was created or stopped; the copy-trade home reloads the leader
 * state.
 */
public final class CopyTradeRefreshEvent {
}
