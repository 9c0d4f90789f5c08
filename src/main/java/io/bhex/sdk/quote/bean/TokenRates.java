/*
 * Links one token string to a map of rate strings keyed by string; getRates returns the stored map
 * itself, so changes made by a caller show through.
 */
package io.bhex.sdk.quote.bean;

import java.util.HashMap;

public class TokenRates {
    private HashMap<String, String> rates; // 金额
    private String token; // 币种

    public HashMap<String, String> getRates() {
        return rates;
    }

    public String getToken() {
        return token;
    }

    public void setRates(HashMap<String, String> rates) {
        this.rates = rates;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
