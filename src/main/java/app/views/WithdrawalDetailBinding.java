/*
 * Holds the views of the withdrawal and deposit detail screens, which share most of them. Two
 * constructors fill different subsets: the first takes root, btnAgain, tvFee and txHashLayout and
 * sets llTag, llTxid, progressValue and tvTag to null; the second takes those four and sets the
 * first four to null. The getters give the response handler one set of names over both, so it must
 * null-check any view only one constructor supplies.
 */
package app.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.bhex.app.view.TopBar;

/**
 * Views of the withdrawal and deposit detail screens, looked up by the screens and handed over in
 * one piece; each screen's constructor sets the views its layout has and leaves the others null.
 */
public final class WithdrawalDetailBinding {

    /**
     * Which fields are null depends only on the constructor used, never on the layout itself.
     */
    public final LinearLayout root;
    public final TextView btnAgain;
    public final ImageView ivStatusIcon;
    public final LinearLayout llTag;
    public final LinearLayout llTxid;
    public final TextView progressValue;
    public final TopBar topBar;
    public final TextView tvActualAmount;
    public final TextView tvAddress;
    public final TextView tvAmount;
    public final TextView tvArrivalTime;
    public final LinearLayout tvBlockExplorer;
    public final TextView tvCreateTime;
    public final TextView tvFee;
    public final TextView tvNetwork;
    public final TextView tvOrderId;
    public final TextView tvStatus;
    public final TextView tvStatusDesc;
    public final TextView tvTag;
    public final TextView tvTxHash;
    public final LinearLayout txHashLayout;

    /**
     * Seventeen arguments; the two constructors differ in the types of their leading parameters
     * (LinearLayout then TextView here, ImageView then LinearLayout in the other), which is what
     * lets the compiler tell them apart.
     */
    public WithdrawalDetailBinding(LinearLayout root, TextView btnAgain, ImageView ivStatusIcon, TopBar topBar, TextView tvActualAmount, TextView tvAddress, TextView tvAmount, TextView tvArrivalTime, LinearLayout tvBlockExplorer, TextView tvCreateTime, TextView tvFee, TextView tvNetwork, TextView tvOrderId, TextView tvStatus, TextView tvStatusDesc, TextView tvTxHash, LinearLayout txHashLayout) {
        this.root = root;
        this.btnAgain = btnAgain;
        this.ivStatusIcon = ivStatusIcon;
        this.llTag = null;
        this.llTxid = null;
        this.progressValue = null;
        this.topBar = topBar;
        this.tvActualAmount = tvActualAmount;
        this.tvAddress = tvAddress;
        this.tvAmount = tvAmount;
        this.tvArrivalTime = tvArrivalTime;
        this.tvBlockExplorer = tvBlockExplorer;
        this.tvCreateTime = tvCreateTime;
        this.tvFee = tvFee;
        this.tvNetwork = tvNetwork;
        this.tvOrderId = tvOrderId;
        this.tvStatus = tvStatus;
        this.tvStatusDesc = tvStatusDesc;
        this.tvTag = null;
        this.tvTxHash = tvTxHash;
        this.txHashLayout = txHashLayout;
    }

    /**
     * Also seventeen arguments; tvBlockExplorer is a LinearLayout in both constructors.
     */
    public WithdrawalDetailBinding(ImageView ivStatusIcon, LinearLayout llTag, LinearLayout llTxid, TextView progressValue, TopBar topBar, TextView tvActualAmount, TextView tvAddress, TextView tvAmount, TextView tvArrivalTime, LinearLayout tvBlockExplorer, TextView tvCreateTime, TextView tvNetwork, TextView tvOrderId, TextView tvStatus, TextView tvStatusDesc, TextView tvTag, TextView tvTxHash) {
        this.root = null;
        this.btnAgain = null;
        this.ivStatusIcon = ivStatusIcon;
        this.llTag = llTag;
        this.llTxid = llTxid;
        this.progressValue = progressValue;
        this.topBar = topBar;
        this.tvActualAmount = tvActualAmount;
        this.tvAddress = tvAddress;
        this.tvAmount = tvAmount;
        this.tvArrivalTime = tvArrivalTime;
        this.tvBlockExplorer = tvBlockExplorer;
        this.tvCreateTime = tvCreateTime;
        this.tvFee = null;
        this.tvNetwork = tvNetwork;
        this.tvOrderId = tvOrderId;
        this.tvStatus = tvStatus;
        this.tvStatusDesc = tvStatusDesc;
        this.tvTag = tvTag;
        this.tvTxHash = tvTxHash;
        this.txHashLayout = null;
    }

    // The names the detail response handler uses for these views.

    public TextView getOrderIdText() {
        // Each getter returns its field unchanged; none creates a view or checks it for null.
        return tvOrderId;
    }

    public TextView getAmountText() {
        return tvAmount;
    }

    public TextView getCreateTimeText() {
        return tvCreateTime;
    }

    public TextView getArrivalTimeText() {
        return tvArrivalTime;
    }

    public TextView getNetworkText() {
        return tvNetwork;
    }

    /**
     * Null for a binding built by the second constructor, since only the first sets tvFee; callers
     * must check before using it.
     */
    public TextView getFeeText() {
        return tvFee;
    }

    public TextView getActualAmountText() {
        return tvActualAmount;
    }

    public TextView getAddressText() {
        return tvAddress;
    }

    public ImageView getStatusIcon() {
        return ivStatusIcon;
    }

    public TextView getStatusText() {
        return tvStatus;
    }

    public TextView getStatusDescText() {
        return tvStatusDesc;
    }

    /**
     * Set by both constructors, unlike txHashLayout, which only the first one fills.
     */
    public TextView getTxHashText() {
        return tvTxHash;
    }

    /**
     * Returns tvBlockExplorer, the LinearLayout row, so callers get a clickable container rather
     * than a TextView.
     */
    public LinearLayout getExplorerButton() {
        return tvBlockExplorer;
    }
}
