package text.bidi;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * The firstStrong heuristics use the first strong character; the anyStrong ones, which have no
 * algorithm, always answer their default direction.
 */
public abstract class TextDirectionHeuristics {

	public static final TextDirectionHeuristicCompat anyStrongLtr =
	TextDirectionHeuristicsCompat.LTR;

	public static final TextDirectionHeuristicCompat anyStrongRtl =
	TextDirectionHeuristicsCompat.RTL;

	public static final TextDirectionHeuristicCompat firstStrongLtr =
	TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

	public static final TextDirectionHeuristicCompat firstStrongRtl =
	TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL;
}
