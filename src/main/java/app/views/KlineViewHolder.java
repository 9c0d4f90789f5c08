package app.views;

/**
 * The K-line screen's portrait parts, looked up once so the landscape switch can hide them and
 * show them again.
 */
public final class KlineViewHolder {
    public final int kind;
    public Object activity;
    public Object topBar;
    public Object headerLayout;
    public Object optionDataLayout;
    public Object buySellLayout;
    public Object marketDataLayout;
    public Object topDivider;
    public Object bottomDivider;
    public Object tabLayoutContainer;
    public Object orderPager;
    public Object scrollView;
    public Object chartPager;

    public KlineViewHolder(int kind) {
        this.kind = kind;
    }
}
