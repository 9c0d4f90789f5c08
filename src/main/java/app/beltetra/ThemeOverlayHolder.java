/*
 * Immutable holder for one MessagingClientEvent, set once in the constructor and read through a
 * final field.
 */
package app.beltetra;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ThemeOverlayHolder {

    public final MessagingClientEvent overlayHelper;

    public ThemeOverlayHolder(MessagingClientEvent overlay) {
        this.overlayHelper = overlay;
    }

}
