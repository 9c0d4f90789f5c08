package seekbar;

import android.view.View;

/**
 * What a long press on a seek bar reports: the listener to tell and the view it is told about.
 */
public class SeekBarListener {
    public View.OnLongClickListener longClickListener;
    public View targetView;
}
