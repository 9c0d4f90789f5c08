package tasks;

/**
 * Marks a listener of background tasks; ActionDispatcher is one. No caller invokes it through this
 * type.
 */
public interface TaskListener {
}
