package event;

/**
 * A bare signal on the event bus for the coin pair list screen; it carries no data.
 */
public final class FlagEvent {
}
