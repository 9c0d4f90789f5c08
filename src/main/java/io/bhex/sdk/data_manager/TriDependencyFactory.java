package io.bhex.sdk.data_manager;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import javax.inject.Provider;

/**
 * A provider built from three others; kind picks what it makes. Kind 10 is the upload work
 * scheduler: a JobInfoScheduler over the context, the event store and the scheduler config.
 */
public final class TriDependencyFactory implements Provider<Object> {

    public final Provider<?> first;
    public final Provider<?> second;
    public final Provider<?> third;
    public final int kind;

    public TriDependencyFactory(Provider<?> first, Provider<?> second, Provider<?> third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Each call makes a new scheduler from the providers' current values. */
    @Override
    public Object get() {
        return new JobInfoScheduler((Context) first.get(), (EventStore) second.get(), (SchedulerConfig) third.get());
    }
}
