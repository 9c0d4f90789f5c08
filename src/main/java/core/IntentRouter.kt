package core

import android.content.Intent
import com.google.firebase.messaging.MessagingAnalytics

/**
 * Case 28 of androidx.activity.UiTask: an activity opened from a notification reports the open to
 * Firebase messaging analytics, when the intent's extras carry analytics data.
 */
object IntentRouter {
    @JvmStatic
    fun route(intent: Intent) {
        val extras = intent.extras ?: return
        if (MessagingAnalytics.shouldUploadScionMetrics(extras)) {
            MessagingAnalytics.logNotificationOpen(extras)
        }
    }
}
