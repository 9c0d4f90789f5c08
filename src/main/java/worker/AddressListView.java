package worker;

/**
 * Worker thread made by ConfigurableThreadFactory type 1: runs the given runnable.
 */
public final class AddressListView extends Thread {

    public AddressListView(Runnable runnable) {
        super(runnable);
    }
}
