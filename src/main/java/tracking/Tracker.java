package tracking;

/**
 * Event tracking handle kept beside the error reporter in the shared app state; it carries no
 * state of its own.
 */
public final class Tracker {
}
