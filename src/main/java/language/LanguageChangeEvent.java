package language;

/**
 * Posted when the user picked another app language; open screens reload their texts.
 */
public final class LanguageChangeEvent {
}
