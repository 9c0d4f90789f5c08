package com.nostra13.universalimageloader.core;

/**
 * App holder that the shrinker placed beside the image loader: it keeps three views (or parts) of a
 * screen in first, second and third; root is the root view when one is kept, kind tells which screen built it.
 */
public final class ThreePartHolder implements di.scope.ScopedProviderDelegate {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    // Parts first, second and third without a kept root (kind 3: the deposit record list, its refresh layout, top bar)
    public ThreePartHolder(Object first, Object second, Object third, int kind) {
        this.root = null;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    // Root view followed by the three parts (withdraw method sheet: its three items)
    public ThreePartHolder(Object root, Object first, Object second, Object third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = 0;
    }

    /**
     * Kind 2: the transport runtime over the scheduler (first), uploader (second) and work initializer (third)
     * providers, with the wall and uptime clocks. Each call makes a new one.
     */
    @Override
    public Object get() {
        return com.google.android.datatransport.runtime.TransportRuntime_Factory.newInstance(
                com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.eventClock(),
                com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.uptimeClock(),
                (com.google.android.datatransport.runtime.scheduling.Scheduler) ((javax.inject.Provider) first).get(),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) ((javax.inject.Provider) second).get(),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) ((javax.inject.Provider) third).get());
    }
}
