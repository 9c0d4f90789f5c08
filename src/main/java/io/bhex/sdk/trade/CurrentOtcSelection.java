package io.bhex.sdk.trade;

/**
 * The OTC side and token the user picked; posted as an event so the OTC screen switches to them.
 */
public class CurrentOtcSelection {
    public boolean isBuy;
    public String token;
}
