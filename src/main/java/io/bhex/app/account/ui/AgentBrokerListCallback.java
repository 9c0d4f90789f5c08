/*
 * Turns an agent-broker list response into MemberInfo rows for BrokerManageFragment and updates
 * the fragment's paging state. Each AgentItem is mapped with empty-string defaults. Then
 * hasMoreData and lastEndId are set on the fragment, and the rows either replace brokerAdapter's
 * data or are appended to it, depending on loadMore. The callback writes directly into the
 * fragment's public fields. AgentUserListCallback writes the same hasMoreData and lastEndId
 * fields. The tab total goes to the presenter only on a refresh.
 */
package io.bhex.app.account.ui;

import io.bhex.app.account.bean.AgentBrokerListResponse;

import request.JsonParseCallback;
import app.chars.AppHelper;
import util.StringUtils;
import app.model2.MemberInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AgentBrokerListCallback extends JsonParseCallback {
    public final BrokerManageFragment fragment;
    /**
     * True when this response is for a further page. It decides between appending and replacing
     * the rows, and how a failure is shown.
     */
    public final boolean loadMore;

    public AgentBrokerListCallback(BrokerManageFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void onSuccess(Object obj) {
        AgentBrokerListResponse resp = (AgentBrokerListResponse) obj;
        
        // A response that fails checkResponse or has a null list goes to the else branch. A
        // refresh then clears the list; a load-more is marked failed.
        if (AppHelper.checkResponse(resp, true) && resp.getAgentList() != null) {
            List<AgentBrokerListResponse.AgentItem> list = resp.getAgentList();
            
            java.util.ArrayList<MemberInfo> memberList = new java.util.ArrayList<>();
            for (AgentBrokerListResponse.AgentItem item : list) {
                MemberInfo bean = new MemberInfo();
                bean.setName(item.getAgentName() != null ? item.getAgentName() : "");
                bean.setUid(String.valueOf(item.getAgentUserId()));
                bean.setAliasUid(item.getAliasUserId());
                bean.setMemberCount(String.valueOf(item.getSubMemberCount()));
                bean.setLevel(item.getLevel());
                
                // The rate is cast to int before the percent sign is added, which drops the
                // fraction: 12.7 shows as "12%".
                int spotRate = (int) item.getChildrenCoinRate();
                bean.setSpotRate(spotRate + "%");
                
                int contractRate = (int) item.getChildrenContractRate();
                bean.setContractRate(contractRate + "%");
                
                bean.setContact(item.getLeader() != null ? item.getLeader() : "");
                bean.setPhone(item.getLeaderMobile() != null ? item.getLeaderMobile() : "");
                bean.setNoteStr(item.getMark() != null ? item.getMark() : "");
                
                // A register time of zero or less leaves the bean's registerTime unset instead of
                // formatting the epoch.
                if (item.getRegisterTime() > 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    String formattedDate = format.format(new Date(item.getRegisterTime()));
                    bean.setRegisterTime(formattedDate);
                }
                
                memberList.add(bean);
            }
            
            // a full page of 20 means more may follow
            fragment.hasMoreData = list.size() == 20;
            
            // Only a non-empty page moves fragment.lastEndId, to the id of the item that
            // StringUtils.getItem(1, list) returns. An empty page keeps the previous value.
            if (!list.isEmpty()) {
                AgentBrokerListResponse.AgentItem lastItem = (AgentBrokerListResponse.AgentItem) StringUtils.getItem(1, list);
                fragment.lastEndId = lastItem.getId();
            }
            
            // A page of exactly 20 rows calls loadMoreComplete, so paging stays open. A page of 7
            // rows calls loadMoreEnd(true) to signal the end.
            if (loadMore) {
                fragment.brokerAdapter.addData(memberList);
                if (fragment.hasMoreData) {
                    fragment.brokerAdapter.loadMoreComplete();
                } else {
                    fragment.brokerAdapter.loadMoreEnd(true);
                }
            } else {
                fragment.brokerAdapter.setNewData(memberList);
                if (fragment.hasMoreData) {
                    fragment.brokerAdapter.loadMoreComplete();
                } else {
                    fragment.brokerAdapter.loadMoreEnd(true);
                }
            }
            
            if (fragment.presenter != null && !loadMore) {
                fragment.presenter.showTab(resp.getTotalCount());
            }
        } else {
            if (loadMore) {
                fragment.brokerAdapter.loadMoreFail();
            } else {
                fragment.brokerAdapter.setNewData(new java.util.ArrayList<>());
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // A failed refresh leaves the current rows on screen. Only a failed load-more is reported
        // to the adapter.
        if (loadMore) {
            fragment.brokerAdapter.loadMoreFail();
        }
    }
}
