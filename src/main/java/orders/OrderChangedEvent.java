package orders;

/**
 * Posted when the user confirms revoking all open orders; the open-order list on screen sends the
 * revoke for its account.
 */
public final class OrderChangedEvent {
}
