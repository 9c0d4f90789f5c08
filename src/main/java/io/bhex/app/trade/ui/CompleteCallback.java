package io.bhex.app.trade.ui;

// 完成回调
public interface CompleteCallback {
    void onComplete();//完成
}
