package l6

/** A task of the Play services task API. */
typealias g_2 = com.google.android.gms.tasks.Task<Any?>
