package session;

/**
 * The session's login state as the cookie store sees it: the token, and whether cookies are
 * switched off (closeCookie) unless that switch failed (closeError). Kept apart from CookieSession,
 * which reads it while it is being built.
 */
public final class SessionState {

    private static volatile SessionState instance;

    public static SessionState getInstance() {
        if (instance == null) {
            synchronized (SessionState.class) {
                if (instance == null) {
                    instance = new SessionState();
                }
            }
        }
        return instance;
    }

    public volatile String token;
    public volatile boolean closeCookie;
    public volatile boolean closeError;

    public String getToken() {
        return token;
    }
}
