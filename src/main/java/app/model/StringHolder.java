package app.model;

/**
 * Wraps one String, fixed at construction.
 */
public final class StringHolder {

    public final String value;

    public StringHolder(String v) {
        this.value = v;
    }

}
