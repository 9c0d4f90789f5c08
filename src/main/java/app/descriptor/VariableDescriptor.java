/*
 * Member descriptor extended with two boolean queries, for lateinit and const.
 */
package app.descriptor;

public interface VariableDescriptor extends MemberDescriptor {
    boolean isLateinit();
    boolean isConst();
}
