package app.video;

/**
 * The listener the video view keeps for its screen; the view hands playback events back through
 * the screen it belongs to.
 */
public interface PlayerListener {
}
package app.video;

/**
 * Whoever a video view plays for; on completion the view reaches that screen through it
 * (MultiCallbackHandler kind 8 for the KYC video screen).
 */
public interface PlayerListener {
}
