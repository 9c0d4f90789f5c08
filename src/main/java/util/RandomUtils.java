/*
 * Holds one shared Random for callers; the class is abstract, so it is never instantiated.
 */
package util;

import java.util.Random;

public abstract class RandomUtils {
    public static final Random random = new Random();
}
