package app.dispatch

import android.content.Context

import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.data_manager.`RateAndLocalManager$LocalKind` as LocalKind

/**
 * Locale step of the language setting, run after the chosen language has been stored.
 */
object AppHelper {

    /**
     * Applies the current language choice (GeneralHelper's locale kind) to the context's resources.
     */
    @JvmStatic
    fun applyLocale(context: Context) {
        val kind = GeneralHelper.getInstance(context).secondary as LocalKind
        GeneralHelper.applyLocale(context, kind.code)
    }
}
