package app.model.flags;

/**
 * Posted when the user starts or stops following a leader; the copy-trade screens reload.
 */
public final class FollowChangedEvent {
}
