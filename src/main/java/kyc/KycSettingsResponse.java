package kyc;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply of the custom kv request for the key cust.kycSettings; the KYC submit screen only checks it.
 */
public class KycSettingsResponse extends BaseResponse {
}
