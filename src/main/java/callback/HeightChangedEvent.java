package callback;

/**
 * Posted on the EventBus when a home market ranking list changes its height.
 */
public class HeightChangedEvent {
}
