/*
 * Bottom-sheet dialog that tells the user an apply or create action is blocked, filling its text,
 * an optional follow-count row and an optional jump button from the fragment arguments.
 * onCreateView only inflates the layout; onInitViews reads the arguments, and with no arguments at
 * all the layout's default text stays, the count row is hidden and only the confirm button is
 * wired. Both buttons delegate to ZalmeVikBlockDialogClickListener, which dismisses the dialog
 * and, for the jump button, also opens the follow page.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ie.exchange.R;

import bottomsheet.BaseBottomSheetDialogFragment;
import java.util.List;

/**
 * 申请跟单拦截对话框。
 *
 * 参数：content_res（正文文案）、creating_project（创建项目拦截文案）、
 * active_follow_names / follow_count（跟单数量）、show_follow_jump（显示跳转按钮）。
 */
public class ZalmeVikBlockDialogFragment extends BaseBottomSheetDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_copy_trade_apply_block, container, false);
    }

    @Override
    public final void onInitViews(View view) {
        com.bumptech.glide.CommonHelper.keepLineHeight(24.0F, (TextView) view.findViewById(R.id.tvApplyBlockTitle));
        com.bumptech.glide.CommonHelper.keepLineHeight(22.0F, (TextView) view.findViewById(R.id.tvApplyBlockContent));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0F, (TextView) view.findViewById(R.id.tvApplyBlockCountLabel));
        com.bumptech.glide.CommonHelper.keepLineHeight(18.0F, (TextView) view.findViewById(R.id.tvApplyBlockCountValue));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0F, (TextView) view.findViewById(R.id.btnApplyBlockConfirm));
        com.bumptech.glide.CommonHelper.keepLineHeight(20.0F, (TextView) view.findViewById(R.id.btnApplyBlockGoMyFollow));

        View countLayout = view.findViewById(R.id.layoutApplyBlockCount);
        TextView tvCountValue = (TextView) view.findViewById(R.id.tvApplyBlockCountValue);
        TextView tvContent = (TextView) view.findViewById(R.id.tvApplyBlockContent);
        View goFollowBtn = view.findViewById(R.id.btnApplyBlockGoMyFollow);

        // 解析参数
        Bundle args = this.getArguments();
        int contentRes = (args == null) ? 0 : args.getInt("content_res", 0);
        // A content_res of 0, or a missing key, keeps the layout's own text.
        if (contentRes != 0) {
            tvContent.setText(contentRes);
        }

        // 创建跟单项目拦截：标题 + content 用专属文案，覆盖调用方传入的值
        boolean creatingProject = (args != null) && args.getBoolean("creating_project", false);
        // Runs after content_res is applied, so creating_project replaces both title and content
        // whatever content_res held.
        if (creatingProject) {
            ((TextView) view.findViewById(R.id.tvApplyBlockTitle))
                    .setText(R.string.copy_trade_create_block_title);
            tvContent.setText(R.string.copy_trade_create_blocked_following);
        }

        // 跟单总数
        List<String> activeFollowNames = (args == null) ? null
                : args.getStringArrayList("active_follow_names");
        boolean hasFollowCount = (args != null) && args.containsKey("follow_count");
        // An explicit follow_count wins over the name list; the list size is only a fallback, e.g.
        // three names and no follow_count give 3.
        int followCount = hasFollowCount ? args.getInt("follow_count")
                : (activeFollowNames == null ? 0 : activeFollowNames.size());
        // A follow_count key shows the row even when its value is 0 or negative; without that key
        // the row shows only for a non-empty name list.
        if (!hasFollowCount && followCount <= 0) {
            countLayout.setVisibility(View.GONE);
        } else {
            countLayout.setVisibility(View.VISIBLE);
            tvCountValue.setText(String.valueOf(followCount));
        }

        // The confirm button uses mode 0, which only dismisses the dialog.
        view.findViewById(R.id.btnApplyBlockConfirm).setOnClickListener(new ZalmeVikBlockDialogClickListener(this, 0));

        // Without show_follow_jump the jump button is hidden and gets no listener; with it, mode 1
        // dismisses and then opens the follow page.
        if (args != null && args.getBoolean("show_follow_jump", false)) {
            goFollowBtn.setVisibility(View.VISIBLE);
            goFollowBtn.setOnClickListener(new ZalmeVikBlockDialogClickListener(this, 1));
        } else {
            goFollowBtn.setVisibility(View.GONE);
        }
    }
}
