package io.bhex.baselib.network.exception;

public class NetException {

}
