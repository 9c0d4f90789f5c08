/*
 * Contract through which a dialog reports showing, dismissal and a successful order submission.
 */
package io.bhex.app.trade.ui;

import android.content.DialogInterface;

//对话框接口
public interface DialogListener {
    void onShow(DialogInterface dialogInterface);  //对话框显示回调

    void onDismiss(DialogInterface dialogInterface);  //对话框关闭回调

    void onSubmitSuccess();    //订单提交成功回调
}
