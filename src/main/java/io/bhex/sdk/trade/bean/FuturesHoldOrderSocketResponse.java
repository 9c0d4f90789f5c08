/*
 * Carries futures position orders from a socket message, plus project ids that may sit in extData
 * or at top level under camelCase or snake_case keys.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.util.List;

public class FuturesHoldOrderSocketResponse extends WebSocketBaseBean {

    public List<FuturesPositionOrder> data;

    public static class FuturesHoldOrderExt {
        public String projectId;
        public String project_id;
        public String dataType;
    }

    public FuturesHoldOrderSocketResponse.FuturesHoldOrderExt extData;
    public String projectId;
    public String project_id;

    /**
     * Returns the first non-empty id in this order: extData.projectId, extData.project_id,
     * projectId, project_id. With none set it returns an empty string rather than null.
     */
    public String getEnvelopeProjectId() {
        if (extData != null) {
            if (!(extData.projectId == null || extData.projectId.isEmpty())) {
                return extData.projectId;
            }
            if (!(extData.project_id == null || extData.project_id.isEmpty())) {
                return extData.project_id;
            }
        }
        if (!(projectId == null || projectId.isEmpty())) {
            return projectId;
        }
        if (!(project_id == null || project_id.isEmpty())) {
            return project_id;
        }
        return "";
    }
}
