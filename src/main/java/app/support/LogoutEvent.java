package app.support;

/**
 * Posted on the event bus when the user is logged out; screens that show account data reset.
 */
public final class LogoutEvent {
}
