/*
 * Checks the verification code view on a bare Robolectric activity. Text put into its proxy field
 * is spread one character per slot, input past six characters is dropped, and the completion
 * callback fires once with the full code.
 */
package io.bhex.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The six-slot code field: typing fills the slots, stops at six and reports the code once complete. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeInputViewTest {

    @Test
    public void typedCodeFillsTheSlotsUpToSixAndIsReportedComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeInputView view = new VerifyCodeInputView(activity, null, 0);
        List<String> completed = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.
        view.setOnCodeCompleted(code -> {
            completed.add(code);
            return kotlin.Unit.INSTANCE;
        });

        // Five digits leave the sixth slot empty, since tvCode5 is that slot when counting from 0,
        // and nothing is reported yet.
        view.getBinding().etProxy.setText("12345");
        assertEquals("", ((TextView) view.findViewById(R.id.tvCode5)).getText().toString());
        assertEquals(0, completed.size());

        // Appending two more gives seven characters; only six are kept, so the code is 123456 and
        // the 7 is lost.
        view.getBinding().etProxy.append("67");
        assertEquals("123456", view.getCode());
        assertEquals("4", ((TextView) view.findViewById(R.id.tvCode3)).getText().toString());
        assertEquals("6", ((TextView) view.findViewById(R.id.tvCode5)).getText().toString());
        assertEquals(List.of("123456"), completed);
    }
}
