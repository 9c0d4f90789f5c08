package app.clicks;

// 处理偏移量变化的接口
public interface OffsetListener {
    /**
     * Receives each new offset value.
     */
    void onOffset(float offset);
}
