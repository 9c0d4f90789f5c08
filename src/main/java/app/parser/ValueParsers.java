package app.parser;

import app.animation.value.ValueParser;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.ScaleXYParser;

/**
 * The value readers of the keyframe parses: opacity as an integer, rotation and shape values as
 * floats, scale as an x/y pair.
 */
public final class ValueParsers {
    public static final ValueParser OPACITY = IntegerParser.INSTANCE::parse;
    public static final ValueParser ROTATION = FloatParser.INSTANCE::parse;
    public static final ValueParser SCALE = ScaleXYParser.INSTANCE::parse;
    public static final ValueParser SHAPE = FloatParser.INSTANCE::parse;

    private ValueParsers() {
    }
}
