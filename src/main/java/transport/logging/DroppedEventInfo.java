/*
 * Immutable pair of a dropped-event count and the LogEventDropped reason for the drop.
 */
package transport.logging;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class DroppedEventInfo {
  public final long droppedCount;

  public final LogEventDropped.Reason reason;

  public DroppedEventInfo(long droppedCount, LogEventDropped.Reason reason) {
    this.droppedCount = droppedCount;
    this.reason = reason;
  }
}
