/*
 * Holds the inner-transfer record screen's views, found once by id under a layout root through the
 * static bind method. The constructor is private, so bind is the only way to get one, and the
 * fields never change afterwards.
 */
package app.views;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import io.bhex.app.view.TopBar;

import com.ie.exchange.R;

/**
 * Views of activity_inner_transfer_record, looked up once by id from the layout root.
 */
public final class ActivityInnerTransferRecordBinding {

    /**
     * The llTab, tvTab and vTab fields come in All, In and Out triples; the llTab and vTab ones
     * are kept as plain View, so no cast can fail for them.
     */
    public final View llTabAll;
    public final View llTabIn;
    public final View llTabOut;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout swipeRefresh;
    public final TopBar topBar;
    public final TextView tvTabAll;
    public final TextView tvTabIn;
    public final TextView tvTabOut;
    public final View vTabAll;
    public final View vTabIn;
    public final View vTabOut;

    /**
     * findViewById gives null for an id missing from this layout, which leaves that field null; a
     * typed field whose id names a view of another class throws ClassCastException here.
     */
    private ActivityInnerTransferRecordBinding(View rootView) {
        this.llTabAll = rootView.findViewById(R.id.llTabAll);
        this.llTabIn = rootView.findViewById(R.id.llTabIn);
        this.llTabOut = rootView.findViewById(R.id.llTabOut);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        this.swipeRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        this.topBar = (TopBar) rootView.findViewById(R.id.topBar);
        this.tvTabAll = (TextView) rootView.findViewById(R.id.tvTabAll);
        this.tvTabIn = (TextView) rootView.findViewById(R.id.tvTabIn);
        this.tvTabOut = (TextView) rootView.findViewById(R.id.tvTabOut);
        this.vTabAll = rootView.findViewById(R.id.vTabAll);
        this.vTabIn = rootView.findViewById(R.id.vTabIn);
        this.vTabOut = rootView.findViewById(R.id.vTabOut);
    }

    /**
     * Binds the views under rootView, the layout's root.
     */
    public static ActivityInnerTransferRecordBinding bind(View rootView) {
        // Builds a new holder on every call; binding one root twice gives two objects holding the
        // same views.
        return new ActivityInnerTransferRecordBinding(rootView);
    }
}
