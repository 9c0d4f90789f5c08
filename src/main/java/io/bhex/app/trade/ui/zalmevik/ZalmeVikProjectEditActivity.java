/*
 * Lets the user edit a copy-trading project's name, introduction and avatar. The starting values
 * come from intent extras, and currentAvatar begins equal to the original avatar. Text watchers
 * and the avatar button change the inputs, and updateConfirmState compares the current values with
 * the originals and checks the length limits to turn the confirm button on or off. Activity
 * results go through RequestDefaults.requestOptions, whose callback is cleared when the screen is
 * destroyed.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.image.RequestDefaults;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import app.util4.MultiTypeHelper;

public class ZalmeVikProjectEditActivity extends BaseActivity<AccountTaskPresenter, Object> {

    public EditText nameInput;
    public EditText introInput;
    public ImageView avatarView;
    public TextView confirmButton;

    /**
     * Originals from the intent may be null; updateConfirmState treats null as an empty string.
     */
    public String originalName;
    public String originalAvatar;
    public String originalIntro;
    /**
     * Starts equal to originalAvatar; any difference from it counts as an edit even when the text
     * fields are untouched.
     */
    public String currentAvatar;
    public boolean auditPending;
    /**
     * Mirrors the last result of updateConfirmState.
     */
    public boolean confirmEnabled;
    public MultiTypeHelper helper;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(29);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_project_edit;
    }

    @Override
    public final void onInitViews() {
        com.bumptech.glide.CommonHelper.keepLineHeight(20f, (TextView) dataManager.findView(R.id.tvEditAvatarHint));
        com.bumptech.glide.CommonHelper.keepLineHeight(20f, (TextView) dataManager.findView(R.id.tvEditNameLabel));
        com.bumptech.glide.CommonHelper.keepLineHeight(20f, (TextView) dataManager.findView(R.id.tvEditIntroLabel));
        com.bumptech.glide.CommonHelper.keepLineHeight(20f, (TextView) dataManager.findView(R.id.etEditName));
        com.bumptech.glide.CommonHelper.keepLineHeight(18f, (TextView) dataManager.findView(R.id.tvEditNameCount));
        com.bumptech.glide.CommonHelper.keepLineHeight(20f, (TextView) dataManager.findView(R.id.etEditIntro));
        com.bumptech.glide.CommonHelper.keepLineHeight(16f, (TextView) dataManager.findView(R.id.tvEditIntroCount));
        com.bumptech.glide.CommonHelper.keepLineHeight(20f, (TextView) dataManager.findView(R.id.btnEditConfirm));

        final Intent intent = getIntent();
        // Missing extras leave these fields null and auditPending false.
        originalName = intent.getStringExtra("extra_copy_trade_edit_name");
        originalAvatar = intent.getStringExtra("extra_copy_trade_edit_avatar");
        originalIntro = intent.getStringExtra("extra_copy_trade_edit_intro");
        currentAvatar = originalAvatar;
        auditPending = intent.getBooleanExtra("extra_copy_trade_edit_audit_pending", false);

        // The integer given to each ProjectEditClickListener picks the action: 0 back, 1 avatar
        // button, 2 confirm.
        dataManager.findView(R.id.ivBack).setOnClickListener(new ProjectEditClickListener(this, 0));

        avatarView = (ImageView) dataManager.findView(R.id.ivEditAvatar);
        nameInput = (EditText) dataManager.findView(R.id.etEditName);
        final TextView nameCountView = (TextView) dataManager.findView(R.id.tvEditNameCount);
        introInput = (EditText) dataManager.findView(R.id.etEditIntro);
        final TextView introCountView = (TextView) dataManager.findView(R.id.tvEditIntroCount);
        confirmButton = (TextView) dataManager.findView(R.id.btnEditConfirm);

        if (avatarView != null) {
            // An empty avatar URL shows the default drawable; otherwise Glide loads a
            // circle-cropped image and uses the same drawable as placeholder and on error.
            if (TextUtils.isEmpty(originalAvatar)) {
                avatarView.setImageResource(R.drawable.xp_copy_trade_avatar_edit);
            } else {
                com.bumptech.glide.Glide.with(this).load(originalAvatar)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .placeholder(R.drawable.xp_copy_trade_avatar_edit)
                        .error(R.drawable.xp_copy_trade_avatar_edit)
                        .into(avatarView);
            }
        }

        nameInput.setText(originalName == null ? "" : originalName);
        // Puts the cursor after the prefilled name.
        nameInput.setSelection(nameInput.getText().length());
        // Counter limits of 20 and 200 match the caps checked in updateConfirmState.
        updateCounter(nameCountView, originalName == null ? 0 : originalName.length(), 20);
        introInput.setText(originalIntro == null ? "" : originalIntro);
        updateCounter(introCountView, originalIntro == null ? 0 : originalIntro.length(), 200);

        // The last argument tells each InputLimitWatcher which field it watches: 0 name, 1
        // introduction.
        nameInput.addTextChangedListener(new InputLimitWatcher(this, nameCountView, 0));
        introInput.addTextChangedListener(new InputLimitWatcher(this, introCountView, 1));

        helper = new MultiTypeHelper(this, new ClickRouter(4, this), 17, false);
        dataManager.findView(R.id.btnEditAvatar).setOnClickListener(new ProjectEditClickListener(this, 1));
        // With untouched inputs nothing has changed, so the button starts disabled.
        updateConfirmState();
        confirmButton.setOnClickListener(new ProjectEditClickListener(this, 2));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after onInitViews has created the helper.
        if (helper != null) {
            RequestDefaults.requestOptions.onActivityResult((BaseActivity) helper.primary, requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroy() {
        // The shared callback on requestOptions is cleared before super.onDestroy, and only if the
        // helper was created.
        if (helper != null) {
            RequestDefaults.requestOptions.callback = null;
        }
        super.onDestroy();
    }

    public final void updateCounter(final TextView countView, final int length, final int maxLength) {
        // Shows "length/max"; at or over the limit the text turns the negative color, e.g. 20/20
        // is highlighted while 19/20 uses the secondary color.
        countView.setText(length + "/" + maxLength);
        countView.setTextColor(length >= maxLength ? AppUtils.getNegativeColor(this) : AppUtils.getSecondaryTextColor(this));
    }

    /**
     * Enabled only when the trimmed name has at least one character, the name is at most 20
     * characters, the introduction is at most 200, and at least one of name, introduction or
     * avatar differs from its original. For example, a name of only spaces stays disabled.
     */
    public final void updateConfirmState() {
        if (confirmButton == null || nameInput == null || introInput == null) {
            return;
        }
        final String currentName = nameInput.getText().toString();
        final String currentIntro = introInput.getText().toString();
        final String initialName = originalName == null ? "" : originalName;
        final String initialIntro = originalIntro == null ? "" : originalIntro;
        final String avatarNow = currentAvatar == null ? "" : currentAvatar;
        final String avatarBefore = originalAvatar == null ? "" : originalAvatar;
        // Null and empty compare as equal, so a null original with an empty current value counts
        // as unchanged.
        final boolean changed = !currentName.equals(initialName) || !currentIntro.equals(initialIntro) || !avatarBefore.equals(avatarNow);
        final boolean enabled = currentName.trim().length() >= 1 && currentName.length() <= 20 && currentIntro.length() <= 200 && changed;
        confirmEnabled = enabled;
        confirmButton.setBackgroundResource(enabled ? R.drawable.bg_xp_modal_primary : R.drawable.bg_copy_trade_pill_disabled);
        confirmButton.setTextColor(enabled ? Color.WHITE : AppUtils.getButtonTextColor(this));
    }

    public static final int DEFAULT_VALUE = 0;
}
