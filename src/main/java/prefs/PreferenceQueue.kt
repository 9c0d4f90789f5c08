package prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

/**
 * A queue of strings kept in shared preferences under [key], its items each followed by
 * [separator]; the last case of androidx.activity.UiTask writes [queue] back.
 */
class PreferenceQueue(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    @JvmField
    val queue = ArrayDeque<String>()
}
