/*
 * Handles the two buttons of an announcement popup. Both buttons dismiss the dialog and clear the
 * fragment's announcementDialog reference, and when the presenter is not ready they call
 * dismissAnnouncementDialog on the fragment. When it is ready, the first announcement is marked
 * shown. Action 0 then shows the second announcement at once, while any other action opens the
 * first one's link in WebActivity and stores the second as pending.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.main.HomePresenter;
import io.bhex.app.main.ui.AnnouncementPopupArgs;
import io.bhex.app.main.ui.HomeTabFragment;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.utils.bean.AnnouncementPopupResponse;

/**
 * Listener for the {@link AnnouncementPopupArgs} popup buttons.
 */
public final class AnnouncementClickListener implements View.OnClickListener {
        /**
         * Supplies the fragment, the activity used to start WebActivity, and the first and
         * optional second announcement.
         */
        public final AnnouncementPopupArgs holder;
        public final AlertDialog dialog;
        /**
         * 0 selects the close path; every other value selects the open-link path.
         */
        public final int action;

        public AnnouncementClickListener(AlertDialog dialog, AnnouncementPopupArgs holder,
                int action) {
            this.action = action;
            this.holder = holder;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            AnnouncementPopupArgs h = holder;
            AlertDialog dlg = dialog;
            HomeTabFragment fragment;
            HomePresenter homePresenter;
            switch (action) {
                case 0:
                    dlg.dismiss();
                    fragment = h.fragment;
                    // Cleared right after dismissal so the fragment no longer holds the closed
                    // dialog, on both the ready and not-ready paths.
                    fragment.announcementDialog = null;
                    if (!fragment.presenter.isReadyToShow()) {
                        fragment.dismissAnnouncementDialog();
                    } else {
                        fragment.presenter.markAnnouncementShown(h.firstAnnouncement.getAnnouncementId());
                        if (h.secondAnnouncement != null) {
                            // The second popup is shown with a null argument and false; with no
                            // second announcement the chain ends here.
                            fragment.showAnnouncementPopup(h.secondAnnouncement, null, false);
                        }
                    }
                    break;
                default:
                    dlg.dismiss();
                    fragment = h.fragment;
                    fragment.announcementDialog = null;
                    if (!fragment.presenter.isReadyToShow()) {
                        fragment.dismissAnnouncementDialog();
                    } else {
                        homePresenter = fragment.presenter;
                        AnnouncementPopupResponse.AnnouncementItem item = h.firstAnnouncement;
                        homePresenter.markAnnouncementShown(item.getAnnouncementId());
                        // With an empty link only the shown mark is recorded; the second
                        // announcement is then neither shown nor stored.
                        if (!TextUtils.isEmpty(item.getLinkUrl())) {
                            // Stored on the fragment instead of being shown here, since this
                            // branch leaves for the web page.
                            fragment.pendingAnnouncement = h.secondAnnouncement;
                            String title = fragment.getString(R.string.string_announce_detail);
                            String linkUrl = item.getLinkUrl();
                            Context context = h.activity;
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", linkUrl);
                            intent.putExtra("title", title);
                            intent.putExtra("single_line_title", true);
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }
