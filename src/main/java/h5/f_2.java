package h5;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Work run while the event store is held; c does it and execute hands over to it. */
public interface f_2 extends SynchronizationGuard.CriticalSection<Object> {
    Object c();

    @Override
    default Object execute() {
        return c();
    }
}
