package io.bhex.sdk.data_manager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Views of the transfer memo screen, looked up once when the screen is built.
 */
public final class MemoViewBinding {
    public final TextView btnConfirm;
    public final EditText etMemo;
    public final TextView tvCounter;

    public MemoViewBinding(TextView btnConfirm, EditText etMemo, View topBar, TextView tvCounter, int kind) {
        this.btnConfirm = btnConfirm;
        this.etMemo = etMemo;
        this.tvCounter = tvCounter;
    }
}
