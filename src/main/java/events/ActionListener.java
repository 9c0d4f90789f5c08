package events;

/**
 * Marks a listener of app actions; ActionDispatcher is one. No caller invokes it through this type.
 */
public interface ActionListener {
}
