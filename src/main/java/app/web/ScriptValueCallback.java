package app.web;

import android.webkit.ValueCallback;

public final class ScriptValueCallback implements ValueCallback {

    public final JsMessageDispatcher dispatcher;

    public ScriptValueCallback(final JsMessageDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onReceiveValue(final Object value) {// 执行脚本后返回的JSON字符串
        // evaluateJavascript returns its result as JSON, so a string result arrives wrapped in
        // quotes. The quotes and every backslash are removed before the text is parsed as a
        // message array.
        final String dataStringifyed = (String) value;
        final JsMessageDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            dispatcher.dispatch(dataStringifyed != null && dataStringifyed.startsWith("\"") && dataStringifyed.endsWith("\"")//remove quotes and backslash
                    ? dataStringifyed.substring(1, dataStringifyed.length() - 1).replaceAll("\\\\", "")
                    : dataStringifyed);
        }
    }
}
