package io.bhex.sdk.data_manager;

public class TransportRequest {

}
