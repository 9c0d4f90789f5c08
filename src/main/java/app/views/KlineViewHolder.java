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

    // The site message detail screen's views.
    public android.widget.Button btnMessage;
    public android.widget.FrameLayout detailContainer;
    public android.widget.ScrollView detailScrollView;
    public android.widget.LinearLayout messageMetaRow;
    public android.widget.ScrollView textScrollView;
    public android.widget.TextView tvContent;
    public android.widget.TextView tvMark;
    public android.widget.TextView tvPriority;
    public android.widget.TextView tvTime;
    public android.widget.TextView tvTitle;
    public android.widget.TextView tvType;
    public android.widget.RelativeLayout typeBar;
}
