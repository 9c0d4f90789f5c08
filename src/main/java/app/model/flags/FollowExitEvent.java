package app.model.flags;

/**
 * Posted when the user stopped following a leader; project lists reload.
 */
public final class FollowExitEvent {
}
