package app.provider;

/** Supplies an instance (a fresh one on each call where the implementer says so). */
public interface InstanceProvider {
    Object q();
}
