/*
 * Parses the payment configuration reply and passes the result on to a wrapped callback. onSuccess
 * reads the JSON string into PaymentConfigEnvelope, then parses each string in its array on its
 * own as a PaymentConfigBean. It wraps the bean list in a list response with code "0" and refills
 * the shared PaymentDisplay.beans map, keyed by payment type. Start, finish and error events go
 * straight to the delegate.
 */
package io.bhex.app.otc.api;

import android.util.Log;

import com.google.gson.Gson;

import request.JsonParseCallback;
import io.bhex.app.otc.bean.PaymentConfigBean;
import app.payment.PaymentDisplay;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 包装 {@link JsonParseCallback}：解析 {@link PaymentConfigEnvelope} 取 array 字符串列表，
 * 逐个再用 Gson 解析为 {@link PaymentConfigBean}，打包成 {@link OtcPaymentConfigApi$PaymentConfigListResponse}
 * 交给被包装的回调，并把 bean 列表填充到 {@link PaymentDisplay} 缓存。
 */
public final class PaymentConfigCallback extends JsonParseCallback {

    /**
     * onStart, onFinish and onError skip the call when this is null.
     */
    public final JsonParseCallback delegate;

    public PaymentConfigCallback(JsonParseCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public final void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        String json = (String) result;
        OtcPaymentConfigApi$PaymentConfigListResponse response;
        try {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the envelope type at runtime so Gson can build it.
            Type envelopeType = new PaymentConfigTypeToken().getType();
            PaymentConfigEnvelope envelope = gson.fromJson(json, envelopeType);

            // Gson gives null for empty input, and array stays null when the field is absent, so
            // both cases end in onError with no response built.
            if (envelope == null || envelope.array == null) {
                Log.e("OtcPaymentConfigApi", "响应格式错误：没有array字段");
                delegate.onError(new Exception("响应格式错误"));
                return;
            }

            envelope.array.size();

            List<PaymentConfigBean> beans = new ArrayList<>();
            for (String itemJson : envelope.array) {
                // Each element is itself a JSON string and needs a second parse. A bad element
                // throws and sends the whole reply to the catch block, so no partial list is
                // delivered.
                PaymentConfigBean bean = gson.fromJson(itemJson, PaymentConfigBean.class);
                beans.add(bean);
            }

            response = new OtcPaymentConfigApi$PaymentConfigListResponse();
            response.setCode("0");
            response.setData(beans);

            // 填充配置信息到PaymentDisplay缓存
            PaymentDisplay.beans.clear();
            for (PaymentConfigBean bean : beans) {
                // Two beans with the same payment type keep only the later one.
                PaymentDisplay.beans.put(bean.getPaymentType(), bean);
            }

            beans.size();
        } catch (Exception e) {
            Log.e("OtcPaymentConfigApi", "解析错误: " + e.getMessage(), e);
            delegate.onError(e);
            return;
        }
        // This call sits outside the try block, so an exception thrown by the delegate is not
        // reported back to it as a parse error.
        delegate.onSuccess(response);
    }

    @Override
    public final void onError(Throwable e) {
        Log.e("OtcPaymentConfigApi", "请求错误: " + e.getMessage(), e);
        if (delegate != null) {
            delegate.onError(e);
        }
    }
}
