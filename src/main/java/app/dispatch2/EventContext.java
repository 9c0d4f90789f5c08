package app.dispatch2;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Builds a transport context from the columns the event store keeps for it.
 */
public final class EventContext {

    private EventContext() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String backendName;
        /** The priority. */
        public Priority priority;
        /** The extras, or null. */
        public byte[] extras;

        /** Sets the backend name. */
        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        /** The transport context; the backend name and priority must be set. */
        public TransportContext build() {
            return TransportContext.builder().setBackendName(backendName).setPriority(priority).setExtras(extras).build();
        }
    }
}
