/*
 * Gson type token that captures NewRatesResponse as a runtime Type.
 */
package io.bhex.sdk.data_manager;

import com.google.gson.reflect.TypeToken;

import io.bhex.sdk.quote.bean.NewRatesResponse;

class RatesTypeToken extends TypeToken<NewRatesResponse> {
    public RatesTypeToken() {
    }
}
