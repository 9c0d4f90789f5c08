package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class OptionCoinPairBean implements Serializable {
}
