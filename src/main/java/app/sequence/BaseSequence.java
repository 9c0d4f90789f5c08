/*
 * Declares no members; subclasses get everything from BaseUtils.
 */
package app.sequence;

import app.util.BaseUtils;

public abstract class BaseSequence extends BaseUtils {
}
