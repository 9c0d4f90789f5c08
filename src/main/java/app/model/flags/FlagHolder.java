/*
 * Immutable holder for one boolean, set in the constructor.
 */
package app.model.flags;

public final class FlagHolder {
    public final boolean visible;

    public FlagHolder(boolean value) {
        this.visible = value;
    }
}
