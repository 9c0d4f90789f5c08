/*
 * Runs the gesture-setup screen. onCreate wires the top bar's left button and the close icon to
 * FinishClickListener instances, builds a GestureView with an empty password and a Dispatcher
 * callback, attaches it to the container and clears the LockIndicator. Tapping the reset text
 * returns the screen to its starting state: resetPending becomes true again, the indicator is
 * cleared, the tip shows the setup prompt in the day or night colour, and the reset text is
 * hidden.
 */
package io.bhex.app.gesture.lock;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import app.ui.gesture.FinishClickListener;

import app.support.Dispatcher;

import io.bhex.app.gesture.view.GestureView;
import io.bhex.app.gesture.view.LockIndicator;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;

import androidx.core.content.ContextCompat;

public class GestureEditActivity extends FragmentActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;

    public FrameLayout gestureContainer;
    public TextView resetText, tipText;
    public GestureView gestureView;
    public LockIndicator lockIndicator;
    public boolean resetPending = true;
    public String firstPattern = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_set_layout);
        TopBar mTopBar = findViewById(R.id.topBar);
        mTopBar.setLeftOnClickListener(new FinishClickListener(this, 0));
        ImageView mIvClose = findViewById(R.id.ivClose);
        mIvClose.setOnClickListener(new FinishClickListener(this, 1));
        resetText = (TextView) findViewById(R.id.text_reset);
        resetText.setClickable(false);
        tipText = (TextView) findViewById(R.id.text_tip);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // The view is created unattached; setParentView on the next line adds both the grid and
        // its overlay to the container, so it has to run after construction.
        gestureView = new GestureView(this, false, "", new Dispatcher(25, this));
        gestureView.setParentView(gestureContainer);
        // An empty path draws every indicator node in its normal state.
        lockIndicator.setPath("");
        resetText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The activity is registered as click listener only on the reset text, but the id check
        // still ignores any other view.
        if(view.getId() != R.id.text_reset){
            return;
        }
        resetPending = true;
        lockIndicator.setPath("");
        tipText.setText(getString(R.string.setup_gesture_tips));
        tipText.setTextColor(ContextCompat.getColor(this, AppUtils.isNightMode() ? R.color.white50_night : R.color.white50));
        resetText.setVisibility(View.GONE);
    }

    // The back key is swallowed while the gesture is being set up.
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Every key other than back keeps the default handling.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }
}
