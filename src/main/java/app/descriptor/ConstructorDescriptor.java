/*
 * Marker type joining the simple function descriptor contract with Annotated, adding no members of
 * its own.
 */
package app.descriptor;

import app.annotation.Annotated;

public interface ConstructorDescriptor extends SimpleFunctionDescriptor, Annotated {
}
