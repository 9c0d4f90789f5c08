package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Screen contract of the two-step verification screen: ActiveCheckable plus the send-code switch.
 */
public interface TwoVerificationView extends ActiveCheckable {

    /** Turns the send-code button on or off; the code counts as sent either way. */
    void setSendButtonEnabled(boolean enabled);
}
