package refresh;

/**
 * 刷新组件接口（底部）
 */
public interface RefreshFooter extends RefreshComponent {
    /**
     * 设置是否已没有更多数据
     */
    boolean setNoMoreData(boolean noMoreData);
}
