package io.bhex.app.otc.api;

import java.util.List;

/**
 * 支付配置响应的外层结构，{@link #array} 中的每个元素是一条支付配置的 JSON 字符串。
 */
class PaymentConfigEnvelope {
    /**
     * Null when the field is absent from the response. The callback reports that as a format
     * error.
     */
    public List<String> array;

    private PaymentConfigEnvelope() {
    }
}
