/*
 * Regexes that split off an optional sign and currency symbol, and that detect an exponent letter.
 */
package io.bhex.app.utils;

import java.util.regex.Pattern;

public abstract class NumberPatterns {

    public static final Pattern signedNumberPattern = Pattern.compile("^([+-]?)([\\p{Sc}]?)(.*)$");

    public static final Pattern scientificNotationPattern = Pattern.compile("(?i).*[eE].*");
}
