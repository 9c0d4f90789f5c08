package app.lottie.content;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The simultaneous trim paths of one shape, applied to its path in the order they were added.
 */
public final class TrimPathGroup {
    public final List<TrimPathContent> contents = new ArrayList<>();

    /** Trims the path by each visible trim: start and end in percent, offset in degrees. */
    public void apply(Path path) {
        for (int i = contents.size() - 1; i >= 0; i--) {
            TrimPathContent trim = contents.get(i);
            if (trim.hidden) {
                continue;
            }
            Utils.applyTrimPathIfNeeded(path, (Float) trim.start.getValue() / 100f,
                    (Float) trim.end.getValue() / 100f, (Float) trim.offset.getValue() / 360f);
        }
    }
}
