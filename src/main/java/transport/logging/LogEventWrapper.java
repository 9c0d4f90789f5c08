package transport.logging;

/**
 * Wraps one EventPayload; the reference is fixed after construction.
 */
public final class LogEventWrapper {
  public final EventPayload payload;

  public LogEventWrapper(EventPayload payload) {
    this.payload = payload;
  }

}
