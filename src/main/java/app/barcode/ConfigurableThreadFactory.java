/*
 * Creates threads in one of three ways, chosen by the type fixed at construction.
 */
package app.barcode;

import app.dispatch2.CardPeopleIconSpan;

import worker.AddressListView;

import java.util.concurrent.ThreadFactory;

public final class ConfigurableThreadFactory implements ThreadFactory {
    public final int type;

    public ConfigurableThreadFactory(int type) {
        this.type = type;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // Type 0 gives a plain daemon thread, type 1 gives an AddressListView around the task, and
        // any other value gives a thread named glide-active-resources that runs the wrapped task.
        switch (this.type) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                return thread;
            case 1:
                return new AddressListView(runnable);
            default:
                return new Thread(new CardPeopleIconSpan(runnable, 1), "glide-active-resources");
        }
    }
}
