package app.kline.model;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import io.bhex.sdk.data_manager.SettingsManager;

import java.util.HashMap;

/**
 * The K-line choices shared by the chart screens: the period (kind_t_*), the main indicator
 * (kind_m_*) and the sub indicator (kind_s_*), plus the display name of each period.
 * SettingsManager.setKlineKind stores a choice and files it here by its prefix.
 */
public final class KLineSettings {
    /** Period tag to its display name; filled by the K-line screen. */
    public static final HashMap<String, String> kindNames = new HashMap<>();
    public static String timeKind = "kind_t_15m";
    public static String mainKind = "kind_m_ma";
    public static String subKind = "kind_s_macd";

    private static KLineSettings instance;

    private KLineSettings() {
    }

    /** The first call restores the last stored choice. */
    public static synchronized KLineSettings getInstance() {
        if (instance == null) {
            instance = new KLineSettings();
            Object storage = SettingsManager.getInstance().storage;
            if (storage instanceof MMKV) {
                setKind(((MMKV) storage).decodeString("kline_kind", ""));
            }
        }
        return instance;
    }

    /** Files a kind tag under its group; other tags are ignored. */
    public static void setKind(String kind) {
        if (TextUtils.isEmpty(kind)) {
            return;
        }
        if (kind.startsWith("kind_t_")) {
            timeKind = kind;
        } else if (kind.startsWith("kind_m_")) {
            mainKind = kind;
        } else if (kind.startsWith("kind_s_")) {
            subKind = kind;
        }
    }
}
