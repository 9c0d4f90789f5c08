/*
 * Shows a market depth chart for one trading pair and lets four buttons feed it test points or
 * change its scale. The view comes from fragment_depth_layout and is paired with a
 * DepthMergePresenter whose bid and ask maps start empty. initViews2 reads the symbol and CoinPair
 * from the arguments, looks up base and quote precision, colours the DepthView and applies an
 * optional watermark. initViews2 must run before onClick, since every click case uses depthView;
 * addEvents makes this fragment the click listener for the four buttons.
 */
package app.kline.glue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvevio.depth.DepthView;
import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.depth.DepthData;
import app.depth.DepthPoint;
import image.ImageLoaderHolder;
import app.quote.DepthMergePresenter;
import base.mvp.BaseMvpFragment;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.Random;
import java.util.TreeMap;

public class DepthFragment extends BaseMvpFragment<DepthMergePresenter, DepthFragment> implements View.OnClickListener, ActiveCheckable {
	public String symbols;
	public CoinPairBean coinPair;
	public DepthView depthView;
	public ImageView watermarkIcon;
	/**
	 * Decimal places for base and quote amounts; they stay 0 when the arguments carry no CoinPair.
	 */
	public int baseDigits;
	public int quoteDigits;

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		return inflater.inflate(R.layout.fragment_depth_layout, null, false);
	}

	@Override
	public final FragmentCallbacks createPresenter() {
		DepthMergePresenter depthMergePresenter = new DepthMergePresenter();
		// Both maps are set before the presenter is handed back, so it never starts with null bid
		// or ask maps.
		depthMergePresenter.bidMap = new TreeMap<>();
		depthMergePresenter.askMap = new TreeMap<>();
		return depthMergePresenter;
	}

	@Override
	public final ActiveCheckable createView() {
		return this;
	}

	public final void addEvents() {
		viewFinder.find(R.id.btn_add).setOnClickListener(this);
		viewFinder.find(R.id.btn_add_right).setOnClickListener(this);
		viewFinder.find(R.id.btn_add_scale).setOnClickListener(this);
		viewFinder.find(R.id.btn_reduce_scale).setOnClickListener(this);
	}

	@Override
	public final void initViews2() {
		this.depthView = (DepthView) viewFinder.find(R.id.depth_view);
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			this.symbols = arguments.getString("symbols");
			arguments.getString("exchangeId");
			arguments.getString("mergedigits");
			CoinPairBean coinPairBean = (CoinPairBean) arguments.getSerializable("coinPair");
			this.coinPair = coinPairBean;
			if (coinPairBean != null) {
				coinPairBean.getBasePrecision();
				this.coinPair.getQuotePrecision();
				String baseTokenId = this.coinPair.getBaseTokenId();
				String quoteTokenId = this.coinPair.getQuoteTokenId();
				// The precision key is the symbol text with the token id appended, e.g. symbols
				// "BTCUSDT" and base token "BTC" give the key "BTCUSDTBTC".
				this.baseDigits = DataManager.getInstance().getPrecision(this.symbols + baseTokenId);
				this.quoteDigits = DataManager.getInstance().getPrecision(this.symbols + quoteTokenId);
			}
		}
		// Arguments go buy then sell, and in the gradient call each side gets its start colour
		// followed by its end colour.
		this.depthView.setBuySellLineColor(getResources().getColor(R.color.xp_ds_green), getResources().getColor(R.color.xp_ds_red));
		this.depthView.setBuySellGradColor(getResources().getColor(R.color.xp_kline_depth_buy_fill_start), getResources().getColor(R.color.xp_kline_depth_buy_fill_end), getResources().getColor(R.color.xp_kline_depth_sell_fill_start), getResources().getColor(R.color.xp_kline_depth_sell_fill_end));
		this.depthView.setFontColor(getResources().getColor(R.color.xp_kline_axis));
		this.depthView.setGridLineColor(getResources().getColor(R.color.xp_kline_grid));
		this.depthView.setCrossLineColor(getResources().getColor(R.color.xp_kline_crosshair));
		this.watermarkIcon = (ImageView) viewFinder.find(R.id.icon);
		ShareConfigBean shareConfig = AppUtils.getShareConfig();
		if (shareConfig != null) {
			String watermarkImageUrl = shareConfig.getWatermarkImageUrl();
			// A non-empty watermark URL hides the name and domain views and loads
			// the image instead. Otherwise the layout stays as inflated.
			if (!TextUtils.isEmpty(watermarkImageUrl)) {
				viewFinder.find(R.id.name).setVisibility(View.GONE);
				viewFinder.find(R.id.domain).setVisibility(View.GONE);
				MultiTypeHandler imageLoader = ImageLoaderHolder.INSTANCE;
				ImageView imageView = this.watermarkIcon;
				imageLoader.loadImageInto(imageView, watermarkImageUrl, -1, imageLoader.getDisplayOptions(-1));
			}
		}
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_add:
				// Adds a random bid: volume is a whole number in 0..499 and price in 0..299, both
				// stored as floats.
				Random random = new Random();
				DepthPoint depthPoint = new DepthPoint();
				depthPoint.volume = (float) random.nextInt(500);
				depthPoint.price = (float) random.nextInt(300);
				DepthView depthView = this.depthView;
				DepthData depthData = depthView.data;
				// maxVolume only grows here, so the data's maxVolume stays at least as large as
				// every point these buttons add.
				if (depthPoint.volume > depthData.maxVolume) {
					depthData.maxVolume = depthPoint.volume;
				}
				depthData.bids.add(depthPoint);
				depthView.refreshData();
				return;
			case R.id.btn_add_right:
				// Same as the bid case, but volumes fall in 0..299, prices in 0..399, and the
				// point goes to asks.
				Random random2 = new Random();
				DepthPoint depthPoint2 = new DepthPoint();
				depthPoint2.volume = (float) random2.nextInt(300);
				depthPoint2.price = (float) random2.nextInt(400);
				DepthView depthView3 = this.depthView;
				DepthData depthData2 = depthView3.data;
				if (depthPoint2.volume > depthData2.maxVolume) {
					depthData2.maxVolume = depthPoint2.volume;
				}
				depthData2.asks.add(depthPoint2);
				depthView3.refreshData();
				return;
			case R.id.btn_add_scale:
				DepthView depthView5 = this.depthView;
				// Each press moves the scale by 0.05, e.g. 1.0 becomes 1.05; this method applies
				// no lower or upper bound.
				depthView5.setScale(depthView5.getScale() + 0.05f);
				return;
			case R.id.btn_reduce_scale:
				DepthView depthView6 = this.depthView;
				depthView6.setScale(depthView6.getScale() - 0.05f);
				return;
			default:
				return;
		}
	}
}
