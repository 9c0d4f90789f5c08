package io.bhex.app.account.bean;

/**
 * The server's answer to a line ping: the ping it answers, as sent.
 */
public class PingResponse {
    private String pong;

    public String getPong() {
        return pong;
    }

    public void setPong(String pong) {
        this.pong = pong;
    }
}
