/*
 * Reads the "isGreenRose" flag once at class load from the settings storage as MMKV, defaulting to
 * true.
 */
package app.image2;

import com.tencent.mmkv.MMKV;

import io.bhex.sdk.data_manager.SettingsManager;

public final class GreenRoseHolder {

    public static boolean isGreenRose;

    public static final GreenRoseHolder INSTANCE = new GreenRoseHolder();
    static {
        isGreenRose = ((MMKV) SettingsManager.getInstance().storage).decodeBool("isGreenRose", true);
    }

}
