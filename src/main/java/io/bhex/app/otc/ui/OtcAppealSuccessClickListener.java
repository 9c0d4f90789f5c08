/*
 * Handles the button on the appeal-submitted screen by setting the static
 * OtcUploadProofActivity.finishOnResume flag and then finishing the host activity.
 */
package io.bhex.app.otc.ui;

/**
 * 申诉提交成功画面のボタンの統合クリックリスナー (どの mode でも証拠アップロード画面へ通知して閉じる)。
 */
public final class OtcAppealSuccessClickListener implements android.view.View.OnClickListener {

    private final int mode;
    private final OtcAppealSubmitSuccessActivity activity;

    public OtcAppealSuccessClickListener(OtcAppealSubmitSuccessActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        OtcAppealSubmitSuccessActivity act = this.activity;
        switch (mode) {
            case 0:
                // The flag is set before finish() so that it is already in place when the activity
                // underneath returns to the foreground.
                OtcUploadProofActivity.finishOnResume = true;
                act.finish();
                break;
            default:
                OtcUploadProofActivity.finishOnResume = true;
                act.finish();
                break;
        }
    }
}
