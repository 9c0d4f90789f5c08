/*
 * Adds the receiver input string and a ReceiverView to the shared fields; both stay null until
 * set, and nothing here checks one against the other.
 */
package io.bhex.app.account.bean.transfer;

public final class ValidateReceiverData extends InnerTransferData {
    private ReceiverView receiver;
    private String receiver_input;

    public final ReceiverView getReceiver() {
        return this.receiver;
    }

    public final String getReceiver_input() {
        return this.receiver_input;
    }

    public final void setReceiver(ReceiverView receiver) {
        this.receiver = receiver;
    }

    public final void setReceiver_input(String receiver_input) {
        this.receiver_input = receiver_input;
    }
}
