package io.bhex.sdk.account;

public class LoginResultCarrier {

}
