package app.gesture;

/***********************************************
 * @description. 手势设置完毕回调
 ***********************************************/
public interface GestureCallback {
    /**
     * 设置手势完毕回调函数
     *
     * @param result
     */
    void onPatternComplete(String result);

    /**
     * 手势验证通过回调
     */
    void onPatternMatched();

    /**
     * 手势验证失败回调
     */
    void onPatternMismatched();
}
