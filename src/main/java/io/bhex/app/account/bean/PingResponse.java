package io.bhex.app.account.bean;

/**
 * The server's answer to a line ping; only its arrival is timed.
 */
public class PingResponse {
}
