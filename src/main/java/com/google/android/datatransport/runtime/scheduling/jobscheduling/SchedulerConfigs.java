package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * Reaches SchedulerConfig's package-private factory: a config from a clock and one value per
 * priority.
 */
public final class SchedulerConfigs {
    private SchedulerConfigs() {
    }

    public static SchedulerConfig create(Clock clock, Map<Priority, SchedulerConfig.ConfigValue> values) {
        return SchedulerConfig.create(clock, values);
    }
}
