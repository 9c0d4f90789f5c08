/*
 * Empty options type with a shared DEFAULT instance, where equality and hashing treat all
 * instances alike.
 */
package app.api2;

import java.util.Arrays;

import java.util.Objects;

/***********************************************
 * @description.空配置 API
 ***********************************************/
public final class NoOptions {
    public static final NoOptions DEFAULT = new NoOptions();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof NoOptions)) {
            return false;
        } else {
            // Every term compares null with null, so any two NoOptions are equal.
            return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
        }
    }

    @Override
    public int hashCode() {
        // The array holds only constants, so every instance gets the same hash.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
