package app.coinicon;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.sdk.data_manager.ChangeListener;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * Keeps this listener registered with the data manager while the associated recycler
 * view is attached to a window, and refreshes the visible coin icons on data changes.
 */
public final class CoinIconAttachListener implements View.OnAttachStateChangeListener, ChangeListener {

	public final RecyclerView recyclerView;
	public final BaseQuickAdapter adapter;
	public boolean released;
	public boolean attached;

	public CoinIconAttachListener(RecyclerView recyclerView, BaseQuickAdapter adapter) {
		this.recyclerView = recyclerView;
		this.adapter = adapter;
		recyclerView.addOnAttachStateChangeListener(this);
		if(recyclerView.isAttachedToWindow()) {
			onViewAttachedToWindow(recyclerView);
		}
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		// Attach can be reported more than once. The flag keeps add and remove paired, and a
		// released listener never registers again.
		if(released || attached) return;
		attached = true;
		DataManager.getInstance().changeListeners.add(this);
		// Refreshes at once so icons pick up data that changed while detached.
		onChanged();
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		if(!attached) return;
		attached = false;
		DataManager.getInstance().changeListeners.remove(this);
	}

	@Override
	public void onChanged() {
		if(!attached || !recyclerView.isAttachedToWindow()) return;
		// If the view now shows another adapter, positions would not index this adapter's data.
		if(recyclerView.getAdapter() != adapter) return;
		// traverse current visible list and update the icon
		for(int i = 0; i < recyclerView.getChildCount(); ++i) {
			final View child = recyclerView.getChildAt(i);
			int dataIndex = recyclerView.getChildAdapterPosition(child);
			// -1: the child has no adapter position
			if(dataIndex == -1) continue;
			// Adapter positions count header rows. For example, position 3 with 1 header is data
			// item 2.
			dataIndex -= adapter.getHeaderLayoutCount();
			if (dataIndex < 0 || dataIndex >= adapter.getData().size()) {
				continue;
			}
			final ImageView icon = child.findViewById(R.id.item_coin_icon);
			if(icon == null) continue;
			CoinIconLoader.loadCoinIcon(child.getContext(), icon,
				(CoinPairBean) adapter.getItem(dataIndex));
		}
	}
}
