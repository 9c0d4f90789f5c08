/*
 * Marker subtype of the function descriptor contract that adds no members.
 */
package app.descriptor;

public interface SimpleFunctionDescriptor extends FunctionDescriptor {
}
