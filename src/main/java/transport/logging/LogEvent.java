/*
 * Holds a time window, a transport name, a wrapper around storage metrics and a raw event list in
 * final fields set by the constructor.
 */
package transport.logging;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogEvent {

  public final TimeWindow transportContext;

  public final String transportName;

  public final LogEventWrapper logSource;

  public final List events;

  public static final int NONE = 0;

  public LogEvent(
          TimeWindow transportContext,
          List events,
          LogEventWrapper logSource,
          String transportName) {
    this.transportContext = transportContext;
    // The list is stored as passed rather than copied, so the caller's later changes show through.
    this.events = events;
    this.logSource = logSource;
    this.transportName = transportName;

  }

  static {
    Collections.unmodifiableList(new ArrayList());
  }
}
