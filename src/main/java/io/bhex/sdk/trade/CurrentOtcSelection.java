package io.bhex.sdk.trade;

public class CurrentOtcSelection {

}
