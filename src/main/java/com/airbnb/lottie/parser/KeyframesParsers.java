/*
 * Gives code outside the parser package access to KeyframesParser.parse, turning the app's
 * ValueParser into the parser argument with a method reference.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

/**
 * Reaches KeyframesParser's package-private parse with one of the app's value parsers.
 */
public final class KeyframesParsers {
    private KeyframesParsers() {
    }

    public static List<Keyframe<Object>> parse(JsonReader reader, LottieComposition composition, float scale,
            app.animation.value.ValueParser valueParser) throws IOException {
        // The last argument is always false here, so callers cannot choose it.
        return KeyframesParser.parse(reader, composition, scale, valueParser::parse, false);
    }
}
