/*
 * Extends the member and external descriptor contracts with boolean modifier queries; isSuspend
 * re-declares a method already present in a supertype.
 */
package app.descriptor;

import app.value.ExternalDescriptor;

public interface FunctionDescriptor extends MemberDescriptor, ExternalDescriptor {

    @Override
    boolean isSuspend();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isExternal();
}
