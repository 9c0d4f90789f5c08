/*
 * Immutable value pairing a payload with a required Priority and an optional ProductData, with
 * equality over all three fields.
 */
package event.data;

import app.beltetra.ThemeOverlayHolder;

import com.google.android.datatransport.Priority;

public final class Event {
    public final ThemeOverlayHolder payload;
    public final Priority priority;
    public final ProductData productData;

    /**
     * A null priority throws NullPointerException; payload is not checked here, but equals and
     * hashCode dereference it, so it must be non-null too.
     */
    public Event(ThemeOverlayHolder themeOverlayHolder, Priority priority, ProductData productData2) {
        this.payload = themeOverlayHolder;
        if (priority != null) {
            this.priority = priority;
            this.productData = productData2;
            return;
        }
        throw new NullPointerException("Null priority");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        event.getClass();
        return this.payload.equals(event.payload) && this.priority.equals(event.priority) && (this.productData == null ? event.productData == null : this.productData.equals(event.productData));
    }

    @Override
    public final int hashCode() {
        // Folds the fields together by multiplying by 1000003 and XORing, counting a null
        // productData as 0, so equal events hash alike.
        return (this.productData == null ? 0 : this.productData.hashCode()) ^ (((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003);
    }

    @Override
    public final String toString() {
        // code is always printed as a fixed null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
