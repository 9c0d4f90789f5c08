package app.views;

/**
 * Holder shared by the margin help links and the refresh dialog: the host activity and the last
 * margin config (set by ResponseRouter type 2), the dialog and the listener run after it closes.
 */
public class RequestBuilder {
    public Object activity;
    public Object marginConfig;
    public Object dialog;
    public Object refreshListener;
}
