package touch;

/**
 * A touch that AppHelper.handleTouch receives together with its position.
 */
public interface TouchEvent {
}
