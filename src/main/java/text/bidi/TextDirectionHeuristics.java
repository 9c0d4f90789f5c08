package text.bidi;

import androidx.appcompat.app.k0_2;

/**
 * The firstStrong heuristics use AvatarPickCallback.algorithm, and the anyStrong ones pass null.
 */
public abstract class TextDirectionHeuristics {

	public static final k0_2 anyStrongLtr =
	new k0_2(null, false);

	public static final k0_2 anyStrongRtl =
	new k0_2(null, true);

	public static final k0_2 firstStrongLtr =
	new k0_2(AvatarPickCallback.algorithm, false);

	public static final k0_2 firstStrongRtl =
	new k0_2(AvatarPickCallback.algorithm, true);
}
