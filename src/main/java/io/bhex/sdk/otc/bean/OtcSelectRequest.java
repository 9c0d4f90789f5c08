package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class OtcSelectRequest implements Serializable {
}
