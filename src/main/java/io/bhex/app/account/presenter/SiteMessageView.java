/*
 * View contract for showing site messages: it sets list contents, with an append flag for paging,
 * plus controls for the refresh spinner, load-more and the empty state.
 */
package io.bhex.app.account.presenter;

import io.bhex.sdk.utils.bean.SiteMessageResponse;

import java.util.List;

import app.base.fragment.ActiveCheckable;

public interface SiteMessageView extends ActiveCheckable
{
    void setTabIndex(final int index);
    
    void showEmptyView(final boolean show);
    
    void showMessageItem(final SiteMessageResponse.MessageItem item);
    
    void showMessages(final List messages, final boolean append);

    void setRefreshing(final boolean refreshing);
    
    void setLoadMoreEnabled(final boolean enabled);
}
