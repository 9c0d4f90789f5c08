package eventmodel;

/**
 * Posted on the event bus once a contract trial voucher has been activated.
 */
public final class VoucherActivatedEvent {
}
