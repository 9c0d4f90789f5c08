package components;

import com.google.firebase.components.Qualified;

/**
 * A provided key together with whether it is provided into a set; two keys are equal when both
 * parts are.
 */
public final class BindingKey {
    public final Qualified key;
    public final boolean set;

    public BindingKey(Qualified key, boolean set) {
        this.key = key;
        this.set = set;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BindingKey)) {
            return false;
        }
        BindingKey other = (BindingKey) obj;
        return other.key.equals(this.key) && other.set == this.set;
    }

    @Override
    public int hashCode() {
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.set).hashCode();
    }
}
