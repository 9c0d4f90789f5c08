/*
 * When a load delivers a File that exists and has a non-empty path, stores that path in MMKV under
 * "launch_bg_file_path_" followed by the current LocalKind code, so each kind keeps its own entry;
 * onLoadCleared does nothing.
 */
package app.util5;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.target.BaseTarget;
import io.bhex.app.app.BHexApplication;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;

import java.io.File;

public final class LaunchBgFileStore extends BaseTarget {
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        File file = (File) resource;
        if (file.exists()) {
            String filePath = file.getPath();
            if (!TextUtils.isEmpty(filePath)) {
                String kind = ((RateAndLocalManager$LocalKind) GeneralHelper.getInstance(BHexApplication.getInstance()).secondary).code;
                ((MMKV) SettingsManager.getInstance().storage).encode("launch_bg_file_path_" + kind, filePath);
            }
        }
    }
}
