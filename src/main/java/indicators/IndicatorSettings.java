/*
 * Process-wide singleton that supplies an indicator's parameter list. A non-empty list parsed from
 * JSON saved in the default MMKV storage under the indicator name wins; otherwise the defaults of
 * an IndicatorType are used. buildIndicatorSetting records the type in indicatorTypes before
 * reading parameters, so the fallback for that name uses the registered type. Names never
 * registered fall back to a type built from codeOf.
 */
package indicators;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralvevio.kline.indicator.IndicatorParameter;
import com.ralvevio.kline.model.ChartIndicatorSetting;
import com.tencent.mmkv.MMKV;

import app.cookie2.GsonHolder;
import indicator.IndicatorType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Indicator parameters as the user set them, saved as JSON under the indicator's name; the
 * defaults of its IndicatorType until then.
 */
public final class IndicatorSettings {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile IndicatorSettings instance;
    public final Object storage;
    // 指标名 -> 指标类型，重置时从这里取默认参数
    public final HashMap<String, IndicatorType> indicatorTypes = new HashMap<>();

    private IndicatorSettings() {
        storage = MMKV.defaultMMKV();
    }

    public static IndicatorSettings getInstance() {
        if (instance == null) {
            synchronized (IndicatorSettings.class) {
                if (instance == null) {
                    instance = new IndicatorSettings();
                }
            }
        }
        return instance;
    }

    public ArrayList getParameters(String name) {
        // The empty default makes a missing key skip parsing and go straight to the defaults.
        String json = ((MMKV) storage).decodeString(name, "");
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON makes Gson throw a RuntimeException, which is swallowed so the
            // defaults are returned instead.
            try {
                ArrayList<IndicatorParameter> saved = GsonHolder.gson.fromJson(json, new TypeToken<ArrayList<IndicatorParameter>>() {
                }.getType());
                if (saved != null && !saved.isEmpty()) {
                    return saved;
                }
            } catch (RuntimeException ignored) {
            }
        }
        IndicatorType type = indicatorTypes.get(name);
        if (type == null) {
            // A negative code from codeOf is raised to 0 before building the fallback type.
            type = new IndicatorType(null, Math.max(IndicatorType.codeOf(name), 0));
        }
        return type.getParameters();
    }

    /** The settings page's content for one indicator; the type is kept for its reset. */
    public ChartIndicatorSetting buildIndicatorSetting(Context context, IndicatorType type) {
        // Stored before getParameters runs, so its fallback finds this type; a later type with the
        // same name replaces it.
        indicatorTypes.put(type.name, type);
        ChartIndicatorSetting setting = new ChartIndicatorSetting();
        setting.indexName = type.name;
        setting.indexIntroduction = type.introduction;
        setting.indexSetList = getParameters(type.name);
        return setting;
    }
}
