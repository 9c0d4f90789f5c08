/*
 * Handles the parsed reply to an agent-rate request for BrokerManageFragment, and branches on the
 * type given at construction. Type 0 copies four rate figures into fields on the fragment. Any
 * other type shows a success toast and refreshes the fragment.
 */
package io.bhex.app.account.ui;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.bean.AgentInfoResponse;
import io.bhex.baselib.network.response.BaseResponse;
import app.chars.AppHelper;
import app.network.ToastUtils;

public final class AgentRateResponseCallback extends JsonParseCallback {
	public final BrokerManageFragment fragment;
	public final int type;

	public AgentRateResponseCallback(BrokerManageFragment f, int type) {
		this.type = type;
		fragment = f;
	}

	@Override
	public final void onSuccess(Object response) {
		// Every branch acts only when AppHelper.checkResponse accepts the response. Otherwise this
		// method does nothing.
		switch (this.type) {
			case 0: {
				AgentInfoResponse agentInfoResponse = (AgentInfoResponse) response;
				if (AppHelper.checkResponse(agentInfoResponse, true)) {
					// The (int) cast drops any fraction before formatting, so a rate of 12.9 is
					// stored as "12". This branch only stores the four strings on the fragment and
					// redraws nothing itself.
					fragment.summaryFirst = String.valueOf((int) agentInfoResponse.getCoinRate());
					fragment.summarySecond = String.valueOf((int) agentInfoResponse.getContractRate());

					fragment.keyword = String.valueOf((int) agentInfoResponse.getChildrenDefaultRate());
					fragment.contact = String.valueOf((int) agentInfoResponse.getContractChildrenDefaultRate());
				}
				break;
			}

			case 1: {
				BaseResponse agentInfoResponse = (BaseResponse) response;
				if (AppHelper.checkResponse(agentInfoResponse, true)) {
					ToastUtils.show(fragment.getString(R.string.string_set_success));
					fragment.onRefresh(fragment.refreshLayout);
				}
				break;
			}
			// Every type other than 0 and 1 takes this path, which does the same thing as case 1.
			default: {
				BaseResponse agentInfoResponse = (BaseResponse) response;
				if (AppHelper.checkResponse(agentInfoResponse, true)) {
					ToastUtils.show(fragment.getString(R.string.string_set_success));
					fragment.onRefresh(fragment.refreshLayout);
				}
				break;
			}
		}
	}
}
