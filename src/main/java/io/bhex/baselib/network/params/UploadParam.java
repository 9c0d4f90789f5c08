package io.bhex.baselib.network.params;

public class UploadParam {

}
