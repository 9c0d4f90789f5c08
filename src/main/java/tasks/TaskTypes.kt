package tasks

// The served Play services task types, under the names the int-switch holders use.
typealias PendingTask = com.google.android.gms.tasks.Task<Any?>
typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>
typealias TaskCompleteListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
typealias TaskSuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
