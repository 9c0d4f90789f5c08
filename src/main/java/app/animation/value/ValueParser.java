package app.animation.value;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one animation value from the JSON reader, scaled by the given factor. */
public interface ValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
