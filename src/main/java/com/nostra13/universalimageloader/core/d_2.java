package com.nostra13.universalimageloader.core;

/**
 * App holder that the shrinker placed beside the image loader: it keeps three views (or parts) of a
 * screen in b_3, c_2 and d; a is the root view when one is kept, kind tells which screen built it.
 */
public final class d_2 implements di.scope.ScopedProviderDelegate {
    public final Object a;
    public final Object b_3;
    public final Object c_2;
    public final Object d;
    public final int kind;

    // Parts b_3, c_2 and d without a kept root (kind 3: the deposit record list, its refresh layout, top bar)
    public d_2(Object b_3, Object c_2, Object d, int kind) {
        this.a = null;
        this.b_3 = b_3;
        this.c_2 = c_2;
        this.d = d;
        this.kind = kind;
    }

    // Root view followed by the three parts (withdraw method sheet: its three items)
    public d_2(Object a, Object b_3, Object c_2, Object d) {
        this.a = a;
        this.b_3 = b_3;
        this.c_2 = c_2;
        this.d = d;
        this.kind = 0;
    }

    /**
     * Kind 2: the transport runtime over the scheduler (b_3), uploader (c_2) and work initializer (d)
     * providers, with the wall and uptime clocks. Each call makes a new one.
     */
    @Override
    public Object get() {
        return com.google.android.datatransport.runtime.TransportRuntime_Factory.newInstance(
                com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.eventClock(),
                com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.uptimeClock(),
                (com.google.android.datatransport.runtime.scheduling.Scheduler) ((javax.inject.Provider) b_3).get(),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) ((javax.inject.Provider) c_2).get(),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) ((javax.inject.Provider) d).get());
    }
}
