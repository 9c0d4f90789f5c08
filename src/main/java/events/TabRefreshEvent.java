package events;

/**
 * Asks the coupon tabs to load their lists again.
 */
public final class TabRefreshEvent {
}
