/*
 * Immutable holder that passes four references together: the home tab fragment, two announcement
 * items and the hosting activity. The constructor stores each argument as given, with no null
 * checks, so any field may be null.
 */
package io.bhex.app.main.ui;

import androidx.fragment.app.FragmentActivity;

import io.bhex.sdk.utils.bean.AnnouncementPopupResponse;

public final class AnnouncementPopupArgs {

    public final HomeTabFragment fragment;

    public final  AnnouncementPopupResponse.AnnouncementItem firstAnnouncement;

    public final  AnnouncementPopupResponse.AnnouncementItem secondAnnouncement;

    public final FragmentActivity activity;

    public AnnouncementPopupArgs(HomeTabFragment fragment, AnnouncementPopupResponse.AnnouncementItem firstAnnouncement,
                  AnnouncementPopupResponse.AnnouncementItem secondAnnouncement, FragmentActivity activity) {
        this.fragment = fragment;
        this.firstAnnouncement = firstAnnouncement;
        this.secondAnnouncement = secondAnnouncement;
        this.activity = activity;
    }
}
