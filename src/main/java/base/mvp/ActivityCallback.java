package base.mvp;

/**
 * Implemented by a host activity that takes calls from its fragments; BaseMvpFragment keeps such a
 * host as its listener when attached.
 */
public interface ActivityCallback {
}
