package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.sqlite.SQLiteDatabase

/** The store's open database (reaches its package-private getDb). */
fun SQLiteEventStore.openDb(): SQLiteDatabase = getDb()
