/*
 * Renders market-quote rows of view type 1 for a multi-type list. Hidden quotes collapse to an
 * empty gone row. Visible ones get a fixed dp height, a bid or ask background, and a BookView
 * bound to the quote's book, with a click listener that carries this provider and the holder.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalmevik.MarketQuote;
import app.di.DensityUtils;
import app.listener.BookClickListener;
import price.PriceListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import io.bhex.app.view.BookView;

public final class BookItemProvider extends BaseItemProvider {
    public final PriceListener presenter;
    public final int itemHeightDp;

    public BookItemProvider(PriceListener presenter, int itemHeightDp) {
        this.presenter = presenter;
        this.itemHeightDp = itemHeightDp;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        MarketQuote marketQuote = (MarketQuote) o;
        // A recycled view may come from a visible row, so a hidden quote must get zero size and
        // GONE, and the visible path must restore both.
        if (!marketQuote.isVisible()) {
            baseViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            baseViewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(itemHeightDp));
        baseViewHolder.itemView.setLayoutParams(layoutParams);
        baseViewHolder.itemView.setVisibility(View.VISIBLE);
        baseViewHolder.setBackgroundRes(R.id.itemView, marketQuote.getBook().isBid() ? R.drawable.book_item_press_green_style : R.drawable.book_item_press_red_style);
        BookView bookView = baseViewHolder.getView(R.id.bookView);
        ViewGroup.LayoutParams layoutParamsView = bookView.getLayoutParams();
        // The inner BookView is sized to the same converted height as the row itself.
        layoutParamsView.height = DensityUtils.dp2px(itemHeightDp);
        bookView.setLayoutParams(layoutParamsView);
        bookView.setBook(marketQuote.getBook());
        bookView.setOnClickLintener(new BookClickListener(this, baseViewHolder));
    }

    @Override
    public int layout() {
        return R.layout.item_book_layout;
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes items to this provider by this value, so it must stay
        // unique among its providers.
        return 1;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        super.onClick(helper, (MarketQuote) data, position);
    }
}
