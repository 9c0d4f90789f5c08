package text.bidi;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextDirectionHeuristicCompat;

/**
 * Adds marks and embeddings so that text of one direction keeps its order inside a context of
 * fixed direction.
 */
public final class BidiFormatter {

	static {
		final TextDirectionHeuristicCompat defaultHeuristic = TextDirectionHeuristics.firstStrongLtr;
	}

	public static final String LRM_STRING          = Character.toString('\u200E');
	public static final String RLM_STRING          = Character.toString('\u200F');
	// BidiFormatter instance with the LTR context direction.
	public static final BidiFormatter ltrFormatter = new BidiFormatter(false);
	// BidiFormatter instance with the RTL context direction.
	public static final BidiFormatter rtlFormatter = new BidiFormatter(true);

	public final boolean isRtl;

	public BidiFormatter(boolean isRtl) {
		final TextDirectionHeuristicCompat defaultHeuristic = TextDirectionHeuristics.anyStrongLtr;
		this.isRtl = isRtl;
	}

	/**
	 * Wraps the text in embedding characters when its direction differs from the context
	 * direction of this formatter, and adds leading and trailing directionality marks where
	 * needed so that the text does not affect its surroundings.
	 *
	 * @return the unicode-wrapped text, or null if the text is null
	 */
	public SpannableStringBuilder unicodeWrap(CharSequence str){
		final TextDirectionHeuristicCompat textDir = TextDirectionHeuristics.firstStrongLtr;
		if (str == null) {
			return null;
		}
		final boolean isInputRtl = textDir.isRtl(str, 0, str.length());
		final SpannableStringBuilder unicodeWrapped = new SpannableStringBuilder();
		final boolean isResultRtl = isInputRtl
		                            ? TextDirectionHeuristics.anyStrongRtl.isRtl(str, 0, str.length())
		                            : TextDirectionHeuristics.anyStrongLtr.isRtl(str, 0, str.length());

		// Start with the leading directionality marker, if needed.
		String leadingMark = "";
		// In an LTR context, an LRM goes first when the text is RTL or starts RTL, so it does not
		// bind to preceding text.
		if(!isRtl) {
			if(isResultRtl || getEntryDirection(str)==1) {
				leadingMark = LRM_STRING;
			}
		} else {
			if(!isResultRtl || getEntryDirection(str)==-1) {
				leadingMark = RLM_STRING;
			}
		}
		unicodeWrapped.append(leadingMark);

		// Only text whose direction differs from the context is embedded. For example, RTL text in
		// an LTR formatter becomes RLE, the text, then PDF.
		if (isInputRtl != isRtl) {
			// RLE or LRE, closed by PDF
			unicodeWrapped.append(
			      isInputRtl ? '\u202B' : '\u202A');
			unicodeWrapped.append(str);
			unicodeWrapped.append('\u202C');
		} else {
			unicodeWrapped.append(str);
		}

		// Finish with the trailing directionality marker, if needed.
		String trailingMark = "";
		final boolean isExitRtl = isInputRtl
		                          ? TextDirectionHeuristics.anyStrongRtl.isRtl(str, 0, str.length())
		                          : TextDirectionHeuristics.anyStrongLtr.isRtl(str, 0, str.length());
		// Mirrors the leading mark, using the exit direction so the text does not bind to what
		// follows it.
		if(!isRtl) {
			if (isExitRtl || getExitDirection(str)==1) {
				trailingMark = LRM_STRING;
			}
		} else {
			if (!isExitRtl || getExitDirection(str)==-1) {
				trailingMark = RLM_STRING;
			}
		}
		unicodeWrapped.append(trailingMark);
		return unicodeWrapped;
	}

	/**
	 * Estimates the direction at the start of the string: -1 for LTR, 1 for RTL,
	 * 0 if none found.
	 * @param str input string
	 */
	public static int getEntryDirection(CharSequence str) {
		final BidiCharIterator iterator = new BidiCharIterator(str);
		// Scans forward. Embeddings and overrides raise the level and PDF lowers it.
		iterator.charIndex = 0;
		int firstNonEmptyLevel = 0;
		int levelDirection = 0;
		int level = 0;
		while(iterator.charIndex < iterator.length && firstNonEmptyLevel == 0) {
			final byte directionality;
			iterator.lastChar = iterator.text.charAt(iterator.charIndex);
			// A surrogate pair is read as one code point, so the index always lands on a character
			// boundary.
			if(Character.isHighSurrogate(iterator.lastChar)) {
				final int codePoint = Character.codePointAt(iterator.text, iterator.charIndex);
				iterator.charIndex += Character.charCount(codePoint);
				directionality = Character.getDirectionality(codePoint);
			} else {
				iterator.charIndex++;
				directionality = iterator.lastChar < '\u0700'
				                 ? BidiCharIterator.directionCache[iterator.lastChar]
				                 : Character.getDirectionality(iterator.lastChar);
			}
			switch(directionality) {
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
					// A strong character at level 0 decides at once.
					if(level == 0) return -1;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
					if(level == 0) return 1;
					break;
				// Each continue skips the assignment below, so only non-format characters can end
				// the scan.
				case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
					continue;
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					level++;
					levelDirection = -1;
					continue;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					level++;
					levelDirection = 1;
					continue;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					level--;
					levelDirection = 0;
					continue;
				default:
					break;
			}
			// A character inside an embedding stops the scan, and its level is kept so the
			// embedding can decide the direction.
			firstNonEmptyLevel = level;
		}
		if(firstNonEmptyLevel != 0) {
			// Holds the direction of the last embedding seen. If a PDF cleared it, the code walks
			// back instead.
			if(levelDirection != 0) {
				return levelDirection;
			}
			// walk back to find the embedding that opened the first non-empty level
			while(iterator.charIndex > 0) {
				switch(iterator.previousDirectionality()) {
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
						// Only the embedding that opened the recorded level decides. Deeper ones
						// are unwound.
						if(firstNonEmptyLevel == level) return -1;
						level--;
						break;
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
						if(firstNonEmptyLevel == level) return 1;
						level--;
						break;
					case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
						level++;
						break;
					default:
						break;
				}
			}
		}
		// Reached for empty text, for text holding only format characters, or when walking back
		// finds no opener.
		return 0;
	}

	/**
	 * Estimates the direction at the end of the string: -1 for LTR, 1 for RTL,
	 * 0 if none found.
	 * @param str input string
	 */
	public static int getExitDirection(CharSequence str){
		final BidiCharIterator iterator = new BidiCharIterator(str);
		// Scans backward from the end, so a PDF raises the level because it closes an embedding
		// opened earlier.
		iterator.charIndex = iterator.length;
		int level = 0;
		int lastNonEmptyLevel = 0;
		while(iterator.charIndex > 0) {
			switch(iterator.previousDirectionality()) {
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
					if(level == 0) return -1;
					// Records the level of the last strong character inside embeddings. The
					// embedding that opened that level decides.
					if(lastNonEmptyLevel == 0) lastNonEmptyLevel = level;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
					if(level == 0) return 1;
					if(lastNonEmptyLevel == 0) lastNonEmptyLevel = level;
					break;
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					// The opener of the recorded level gives the exit direction.
					if(lastNonEmptyLevel == level) return -1;
					level--;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					if(lastNonEmptyLevel == level) return 1;
					level--;
					break;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					level++;
					break;
				case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
					break;
				default:
					if(lastNonEmptyLevel == 0) lastNonEmptyLevel = level;
					break;
			}
		}
		return 0;
	}
}
