package io.bhex.baselib.network.params;

import java.io.Serializable;

/**
 * One failure report (request, timing and error) queued for the error upload. The field names are
 * the report's JSON keys.
 */
public class UploadParam implements Serializable {
    public String request_url;
    public String timestamp;
    public String cost;
    public String error_code;
    public String error_message;
    public String exception_data;
    public String net;
    public boolean success;
    // Sends the queue at once instead of waiting for it to fill.
    public boolean upload_now;
}
