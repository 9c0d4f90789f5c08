package app.beltetra;

/**
 * Holds one overlay value, fixed at construction.
 */
public final class ThemeOverlayHolder {

    public final HeldValue overlayHelper;

    public ThemeOverlayHolder(HeldValue overlay) {
        this.overlayHelper = overlay;
    }

}
