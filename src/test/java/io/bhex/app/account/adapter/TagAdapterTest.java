package io.bhex.app.account.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ie.exchange.R;
import io.bhex.sdk.account.bean.UserInfoBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The account page lists the user's labels: each row shows the label in its own colour.
@RunWith(RobolectricTestRunner.class)
public class TagAdapterTest {

    /**
     * Builds a label bean holding only the shown text and the colour code string, the two fields
     * the row displays.
     */
    private static UserInfoBean.LabelBean label(String value, String color) {
        UserInfoBean.LabelBean bean = new UserInfoBean.LabelBean();
        bean.setLabelValue(value);
        bean.setColorCode(color);
        return bean;
    }

    @Test
    public void rowsShowEachLabelInItsColour() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the application context the app's theme before rows are inflated from it.
        app.setTheme(R.style.AppTheme);
        List<UserInfoBean.LabelBean> labels = new ArrayList<>();
        labels.add(label("VIP", "#FF8800"));
        labels.add(label("Maker", "#00AA55"));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new TagAdapter(R.layout.item_tag_layout, labels));
        // These plain numbers carry no mode bits, so they measure as unspecified. The tall layout
        // bounds then let both rows be created as children, so getChildAt(1) is the second label.
        list.measure(1080, 100000);
        list.layout(0, 0, 1080, 100000);

        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tagName);
        assertEquals("Maker", second.getText().toString());
        // The expected value is the parsed "#00AA55", so the row's text colour must come from the
        // bean's colour code.
        assertEquals(Color.parseColor("#00AA55"), second.getCurrentTextColor());
    }
}
