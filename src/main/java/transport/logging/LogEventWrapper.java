/*
 * Wraps a single StorageMetrics value in a final field set at construction.
 */
package transport.logging;

import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;

public final class LogEventWrapper {
  public final StorageMetrics payload;

  public LogEventWrapper(StorageMetrics payload) {
    this.payload = payload;
  }

}
