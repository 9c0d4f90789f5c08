/*
 * A response with no fields of its own; its nested InviteInfo class declares no members.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;

public class InviteInfoResponse extends BaseResponse {

    public static class InviteInfo implements Serializable {
    }
}
