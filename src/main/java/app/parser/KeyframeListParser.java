package app.parser;

import app.animation.value.ValueParser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.KeyframesParsers;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

/**
 * Reads an animated property (one value or a keyframe list), each value read by valueParser and
 * multiplied by scale.
 */
public final class KeyframeListParser {
    private KeyframeListParser() {
    }

    public static List<Keyframe<Object>> parse(JsonReader reader, LottieComposition composition, float scale,
            ValueParser valueParser) throws IOException {
        return KeyframesParsers.parse(reader, composition, scale, valueParser);
    }
}
