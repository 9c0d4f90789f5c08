package app.model.flags;

/**
 * Posted when a copy-trade project was submitted.
 */
public final class ZalmeVikSubmitEvent {
}
