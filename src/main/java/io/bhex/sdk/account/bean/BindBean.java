package io.bhex.sdk.account.bean;

import java.io.Serializable;

public class BindBean implements Serializable {
}
