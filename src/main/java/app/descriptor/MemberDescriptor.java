package app.descriptor;

/**
 * A declared member of a class or package; isSuspend tells whether calling it may suspend.
 */
public interface MemberDescriptor {
    boolean isSuspend();
}
