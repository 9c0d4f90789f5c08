/*
 * Click handler that finishes the owner's activity. The kind value selects a switch branch, but
 * every branch finishes the activity.
 */
package app.ui.preview;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final AvatarPickCallback owner;
    public final int kind;

    public FinishClickListener(AvatarPickCallback owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                owner.activity.finish();
                break;
            }
            default: {
                owner.activity.finish();
            }
        }
    }
}
