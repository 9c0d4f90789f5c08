package io.bhex.app.otc.api;

import com.google.gson.reflect.TypeToken;

/**
 * Gson 解析用的 TypeToken，通过 {@link #getType()} 获得 {@link PaymentConfigEnvelope} 的 Type。
 */
class PaymentConfigTypeToken extends TypeToken<PaymentConfigEnvelope> {

    /**
     * Takes no arguments. The subclass alone fixes the type that getType returns.
     */
    public PaymentConfigTypeToken() {
    }
}
