/*
 * Handles one page of agent users for BrokerManageFragment's unupgraded list. The flow matches the
 * broker callback: map each AgentUser to a MemberInfo, update the fragment's shared hasMoreData
 * and lastEndId, then replace or append the unupgradedAdapter data according to loadMore. On a
 * refresh it also passes the total count to the presenter.
 */
package io.bhex.app.account.ui;

import io.bhex.app.account.bean.AgentUserListResponse;

import request.JsonParseCallback;
import app.chars.AppHelper;
import util.StringUtils;
import app.model2.MemberInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Maps one page of agent users into MemberInfo rows for the unupgraded adapter.
 */
public final class AgentUserListCallback extends JsonParseCallback {
    public final BrokerManageFragment fragment;
    public final boolean loadMore;

    public AgentUserListCallback(BrokerManageFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void onSuccess(Object obj) {
        AgentUserListResponse res = (AgentUserListResponse) obj;
        // If checkResponse fails or getData is null, a refresh shows an empty list and a load-more
        // reports failure.
        if (AppHelper.checkResponse(res, true) && res.getData() != null) {
            List<AgentUserListResponse.AgentUser> dataList = res.getData();
            
            java.util.ArrayList<MemberInfo> userList = new java.util.ArrayList<>();
            for (AgentUserListResponse.AgentUser item : dataList) {
                MemberInfo user = new MemberInfo();
                user.setName(item.getUserName() != null ? item.getUserName() : "");
                user.setCountry(item.getCountry() != null ? item.getCountry() : "");
                user.setUid(String.valueOf(item.getUserid()));
                user.setAliasUid(item.getAliasUserId());
                user.setPhone(item.getMobile() != null ? item.getMobile() : "");
                user.setEmail(item.getEmail() != null ? item.getEmail() : "");
                
                // The time is formatted only when positive and uses the device's default locale.
                // Otherwise registerTime stays unset on the row.
                if (item.getRegisterTime() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    String formatted = sdf.format(new java.util.Date(item.getRegisterTime()));
                    user.setRegisterTime(formatted);
                }
                userList.add(user);
            }
            
            // a full page of 20 means more may follow
            fragment.hasMoreData = dataList.size() == 20;
            
            // An empty page skips this step, so lastEndId keeps its value from the previous page.
            if (!dataList.isEmpty()) {
                AgentUserListResponse.AgentUser lastItem = (AgentUserListResponse.AgentUser) StringUtils.getItem(1, dataList);
                fragment.lastEndId = lastItem.getId();
            }
            
            // Both branches pick loadMoreComplete or loadMoreEnd(true) from the 20-row test above.
            // They differ only in addData versus setNewData.
            if (loadMore) {
                fragment.unupgradedAdapter.addData(userList);
                if (fragment.hasMoreData) {
                    fragment.unupgradedAdapter.loadMoreComplete();
                } else {
                    fragment.unupgradedAdapter.loadMoreEnd(true);
                }
            } else {
                fragment.unupgradedAdapter.setNewData(userList);
                if (fragment.hasMoreData) {
                    fragment.unupgradedAdapter.loadMoreComplete();
                } else {
                    fragment.unupgradedAdapter.loadMoreEnd(true);
                }
            }
            
            if (fragment.presenter != null && !loadMore) {
                fragment.presenter.showTab(res.getTotalCount());
            }
        } else {
            if (loadMore) {
                fragment.unupgradedAdapter.loadMoreFail();
            } else {
                fragment.unupgradedAdapter.setNewData(new java.util.ArrayList<>());
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // Errors during a refresh are ignored here; the list keeps whatever it showed before.
        if (loadMore) {
            fragment.unupgradedAdapter.loadMoreFail();
        }
    }
}
