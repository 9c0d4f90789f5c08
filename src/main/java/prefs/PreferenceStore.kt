package prefs

import android.content.Context

/**
 * One holder per process for the app's shared preferences; [preferences] is opened by the first
 * user that finds it unset.
 */
class PreferenceStore private constructor(@JvmField var context: Any?) {

    @JvmField
    var preferences: Any? = null

    companion object {
        private var instance: PreferenceStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PreferenceStore {
            if (instance == null) {
                instance = PreferenceStore(context.applicationContext)
            }
            return instance!!
        }
    }
}
