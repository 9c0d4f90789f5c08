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
        public Priority d;
        /** The extras, or null. */
        public byte[] c_2;

        /** Sets the backend name. */
        public Builder r(String backendName) {
            this.backendName = backendName;
            return this;
        }

        /** The transport context; the backend name and priority must be set. */
        public TransportContext d() {
            return TransportContext.builder().setBackendName(backendName).setPriority(d).setExtras(c_2).build();
        }
    }
}
