package app.util;

/**
 * Base of the static helper holders; it carries nothing itself.
 */
public abstract class BaseUtils {
}
