package event;

/**
 * Posted (sticky) on the event bus once a voucher has been claimed.
 */
public final class ClaimSuccessEvent {
}
