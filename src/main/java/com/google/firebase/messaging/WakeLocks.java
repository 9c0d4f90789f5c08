package com.google.firebase.messaging;

import android.content.Intent;

/**
 * Reaches firebase-messaging's package-private WakeLockHolder: releases the wake lock a wakeful
 * intent was started with.
 */
public final class WakeLocks {
    private WakeLocks() {
    }

    public static void completeWakefulIntent(Intent intent) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
