package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class TradeFeeRateBean implements Serializable {
}
