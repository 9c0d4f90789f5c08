package app.web;

import android.webkit.ValueCallback;

import com.google.gson.Gson;

public final class ScriptValueCallback implements ValueCallback {

    public final JsMessageDispatcher dispatcher;

    public ScriptValueCallback(final JsMessageDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onReceiveValue(final Object value) {// 执行脚本后返回的JSON字符串
        // evaluateJavascript returns its result as JSON, so a string result arrives wrapped in
        // quotes and escaped. It is read back as a JSON string before the text is parsed as a
        // message array.
        final String dataStringifyed = (String) value;
        final JsMessageDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            dispatcher.dispatch(dataStringifyed != null && dataStringifyed.startsWith("\"") && dataStringifyed.endsWith("\"")//read the JSON string: quotes off, escapes undone
                    ? new Gson().fromJson(dataStringifyed, String.class)
                    : dataStringifyed);
        }
    }
}
