package zalmevik;

/**
 * Asks the main screen to fetch the default copy-trade config again.
 */
public final class ZalmeVikRefreshEvent {
}
