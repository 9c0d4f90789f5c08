/*
 * Immutable holder for the inner-transfer receiver screen's views: the caller looks each view up
 * and passes all thirteen to the constructor, which stores them as given, so the screen hands one
 * object around instead of thirteen references.
 */
package app.views;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import io.bhex.app.view.TopBar;

/**
 * Views of activity_inner_transfer_account, looked up by the screen and handed over in one piece.
 */
public final class ActivityInnerTransferAccountBinding {

    /**
     * Public final fields: readers use them directly, and a binding cannot be pointed at other
     * views after construction.
     */
    public final TextView btnContinue;
    public final EditText etReceiver;
    public final ImageView ivClear;
    public final LinearLayout llFrequent;
    public final RecyclerView rvFrequent;
    public final TextView tabEmailPhone;
    public final TextView tabUid;
    public final TopBar topBar;
    public final TextView tvError;
    public final TextView tvFrequentCount;
    public final TextView tvInputSubTitle;
    public final TextView tvInputTitle;
    public final TextView tvPaste;

    /**
     * Arguments follow the field order and none is checked for null; since most share the type
     * TextView, a swapped pair would still compile, so callers must keep this order.
     */
    public ActivityInnerTransferAccountBinding(TextView btnContinue, EditText etReceiver, ImageView ivClear, LinearLayout llFrequent, RecyclerView rvFrequent, TextView tabEmailPhone, TextView tabUid, TopBar topBar, TextView tvError, TextView tvFrequentCount, TextView tvInputSubTitle, TextView tvInputTitle, TextView tvPaste) {
        this.btnContinue = btnContinue;
        this.etReceiver = etReceiver;
        this.ivClear = ivClear;
        this.llFrequent = llFrequent;
        this.rvFrequent = rvFrequent;
        this.tabEmailPhone = tabEmailPhone;
        this.tabUid = tabUid;
        this.topBar = topBar;
        this.tvError = tvError;
        this.tvFrequentCount = tvFrequentCount;
        this.tvInputSubTitle = tvInputSubTitle;
        this.tvInputTitle = tvInputTitle;
        this.tvPaste = tvPaste;
    }

    /** The receiver field, as the screen's listeners name it. */
    public EditText getReceiverInput() {
        // Returns the same object as etReceiver, so listeners attached through either name act on
        // one view.
        return etReceiver;
    }
}
