package ipc.binder;

/**
 * Holds a constant; initializing the class also requests its class loader.
 */
public abstract class ConstantsHolder
{
    public static final int DEFAULT;

    static {
        // DEFAULT is always 0; the class-loader call below keeps no result.
        int flags = (int) 0L;
        DEFAULT = flags;

        ConstantsHolder.class.getClassLoader();
    }
}
