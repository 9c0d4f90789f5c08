package app.video;

/**
 * Whoever a video view plays for; on completion the view reaches that screen through it
 * (MultiCallbackHandler kind 8 for the KYC video screen).
 */
public interface PlayerListener {
}
