package app.model.flags;

/**
 * Posted when the copy-trade settings were saved; screens showing them reload.
 */
public final class ZalmeVikConfigUpdatedEvent {
}
