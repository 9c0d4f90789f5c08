/*
 * Holds the views of the inner-transfer verification screen. bind looks each one up by id under
 * the given root and casts it to its view type.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.view.TopBar;
import io.bhex.app.view.VerifyCodeInputView;

/**
 * Views of activity_inner_transfer_verify, looked up once by id from the layout root.
 */
public final class InnerTransferVerifyBinding {

    public final View btnSubmit;
    public final VerifyCodeInputView codeInput;
    public final TopBar topBar;
    public final TextView tvCodeError;
    public final TextView tvCodeLabel;
    public final TextView tvExpireTip;
    public final TextView tvOtherMethod;
    public final TextView tvResend;
    public final TextView tvRiskTip;
    public final TextView tvSendTo;

    private InnerTransferVerifyBinding(View rootView) {
        // btnSubmit stays a plain View, so a view of any type with that id fits. The other fields
        // are cast, and the cast throws ClassCastException when the view with that id has another
        // type. findViewById returns null for an id not found under the root, so any field may be
        // null.
        this.btnSubmit = rootView.findViewById(R.id.btnSubmit);
        this.codeInput = (VerifyCodeInputView) rootView.findViewById(R.id.codeInput);
        this.topBar = (TopBar) rootView.findViewById(R.id.topBar);
        this.tvCodeError = (TextView) rootView.findViewById(R.id.tvCodeError);
        this.tvCodeLabel = (TextView) rootView.findViewById(R.id.tvCodeLabel);
        this.tvExpireTip = (TextView) rootView.findViewById(R.id.tvExpireTip);
        this.tvOtherMethod = (TextView) rootView.findViewById(R.id.tvOtherMethod);
        this.tvResend = (TextView) rootView.findViewById(R.id.tvResend);
        this.tvRiskTip = (TextView) rootView.findViewById(R.id.tvRiskTip);
        this.tvSendTo = (TextView) rootView.findViewById(R.id.tvSendTo);
    }

    /**
     * Binds the views under rootView, the layout's root.
     */
    public static InnerTransferVerifyBinding bind(View rootView) {
        // Each call builds a new binding by looking up all the ids again; nothing is cached.
        return new InnerTransferVerifyBinding(rootView);
    }
}
