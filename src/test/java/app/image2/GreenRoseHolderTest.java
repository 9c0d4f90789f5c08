package app.image2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import com.tencent.mmkv.MMKV;
import io.bhex.sdk.data_manager.SettingsManager;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The rise/fall colour choice is kept in the app's store, on disk, and read when prices are coloured.
@RunWith(RobolectricTestRunner.class)
public class GreenRoseHolderTest {

    @Test
    public void storedColourChoiceIsReadAndKeptOnDisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The data manager outlives the test's sandbox folder; it is pointed at this test's store.
        SettingsManager.getInstance().storage = MMKV.defaultMMKV();
        ((MMKV) SettingsManager.getInstance().storage).encode("isGreenRose", false);

        assertFalse(GreenRoseHolder.isGreenRose);
        Properties onDisk = new Properties();
        try (FileInputStream in = new FileInputStream(new File(app.getFilesDir(), "mmkv/mmkv.default"))) {
            onDisk.load(in);
        }
        assertEquals(1, onDisk.stringPropertyNames().stream().filter(k -> k.contains("isGreenRose")).count());
    }
}
