/*
 * Turns a flat list of JSON numbers into a GradientColor. The first colorCount groups of four
 * values are color stops, each a position and red, green and blue in 0..1. Any values after them
 * are pairs of position and opacity, and the opacity interpolated at each color's position becomes
 * that color's alpha. A colorCount of -1 is replaced on the first parse by the value count divided
 * by four, and the instance keeps that count for later calls.
 */
package app.animation.parser;

import android.graphics.Color;
import android.graphics.PointF;

import app.animation.model.GradientColor;
import app.animation.utils.MiscUtils;
import app.animation.value.ValueParser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class GradientColorParser implements ValueParser {
    public static GradientColorParser cachedInstance;
    /**
     * Number of color stops to read. RunnableTask and WorkQueue also carry instances of this class
     * as task contexts, and there a colorCount of 1 marks a task as blocking.
     */
    public int colorCount;

    public GradientColorParser(int i) {
        this.colorCount = i;
    }

    /**
     * Leaves colorCount at 0, so parse reads no color stops.
     */
    public GradientColorParser() {
    }

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        ArrayList arrayList = new ArrayList();
        // Values may come wrapped in an array, or as a bare sequence read from the reader's
        // current position until hasNext is false.
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            arrayList.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (isArray) {
            jsonReader.endArray();
        }
        if (this.colorCount == -1) {
            // For example, 12 values give 3 color stops.
            this.colorCount = arrayList.size() / 4;
        }
        int size = this.colorCount;
        float[] positions = new float[size];
        int[] colors = new int[size];
        int i = 0;
        int red = 0;
        int green = red;
        int blue = green;
        // each color stop takes four values: position, red, green, blue
        while (i < this.colorCount * 4) {
            // For i = 6, stop is 1 and component is 2, so the value is the green of the second
            // stop.
            int stop = i / 4;
            double value = (double) ((Float) arrayList.get(i)).floatValue();
            int component = i % 4;
            if (component == 0) {
                positions[stop] = (float) value;
            } else if (component == 1) {
                // Channels arrive in 0..1 and are scaled and truncated, so 0.5 becomes 127.
                red = (int) (value * 255.0d);
            } else if (component == 2) {
                green = (int) (value * 255.0d);
            } else if (component == 3) {
                blue = (int) (value * 255.0d);
                // The color is built only once blue arrives, using the red and green just read for
                // the same stop, and it starts fully opaque.
                colors[stop] = Color.argb(255, red, green, blue);
            }
            i++;
        }
        GradientColor gradientColor = new GradientColor(colors, positions);
        // values after the color stops are opacity stops: position, opacity
        if (arrayList.size() > this.colorCount * 4) {
            // With 2 color stops and 12 values, the 4 extra values make 2 opacity stops.
            int opacityCount = (arrayList.size() - (this.colorCount * 4)) / 2;
            double[] opacityPositions = new double[opacityCount];
            double[] opacities = new double[opacityCount];
            int opacityIndex = 0;
            for (int valueIndex = this.colorCount * 4; valueIndex < arrayList.size(); valueIndex++) {
                // colorCount * 4 is even, so the parity of the absolute index still puts each
                // position before its opacity.
                if (valueIndex % 2 == 0) {
                    opacityPositions[opacityIndex] = ((Float) arrayList.get(valueIndex)).floatValue();
                } else {
                    opacities[opacityIndex] = ((Float) arrayList.get(valueIndex)).floatValue();
                    opacityIndex++;
                }
            }
            for (int colorIndex = 0; colorIndex < gradientColor.colors.length; colorIndex++) {
                int color = gradientColor.colors[colorIndex];
                double position = gradientColor.positions[colorIndex];
                double alpha;
                int next = 1;
                while (true) {
                    // Past the last opacity stop, or when there is only one, the last opacity
                    // applies.
                    if (next >= opacityCount) {
                        alpha = opacities[opacityCount - 1] * 255.0d;
                        break;
                    }
                    int previous = next - 1;
                    double startPosition = opacityPositions[previous];
                    double endPosition = opacityPositions[next];
                    // Takes the first opacity segment whose end reaches the color's position.
                    // Opacity stops (0, 1) and (1, 0) with a color at 0.25 give (0 - 1) * 0.25 + 1
                    // = 0.75, and 0.75 * 255 = 191.25.
                    if (endPosition >= position) {
                        double startOpacity = opacities[previous];
                        double endOpacity = opacities[next];
                        PointF point = MiscUtils.sharedPoint;
                        alpha = ((endOpacity - startOpacity) * ((position - startPosition) / (endPosition - startPosition)) + startOpacity) * 255.0d;
                        break;
                    }
                    next++;
                }
                // Keeps the RGB channels and replaces only alpha, truncating 191.25 to 191.
                gradientColor.colors[colorIndex] = Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return gradientColor;
    }
}
