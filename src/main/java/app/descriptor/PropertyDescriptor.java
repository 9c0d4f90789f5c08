/*
 * Variable descriptor that is also annotated, exposing an untyped delegate object and a getter
 * typed as a constructor descriptor.
 */
package app.descriptor;

public interface PropertyDescriptor extends VariableDescriptor, app.annotation.Annotated {
    Object getDelegate();

    ConstructorDescriptor getGetter();
}
