package app.video;

/**
 * The listener the video view keeps for its screen; the view hands playback events back through
 * the screen it belongs to.
 */
public interface PlayerListener {
}
