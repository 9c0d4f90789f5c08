/*
 * Shows the deposit address for one token. The token arrives as a serialized balance in the
 * launching intent, its chains come from DataManager, and the address is fetched through the
 * presenter. onInitViews and onNewIntent both read the intent, fill the name labels and call
 * loadChains. When the token has chains, loadChains opens a chain selector; otherwise it clears
 * chainType and hides the chain row. onResume then requests the address unless chains exist and
 * none is chosen yet, and showCoinAddress fills the address, QR image and tag row. Clicks copy the
 * address or tag, open the token list, reopen the chain selector, or save the QR image.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import app.account.dialog.ChainSelectDialog;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.RechargeCoinPresenter;
import io.bhex.app.account.presenter.RechargeCoinPageView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.CoinAddressBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import socket.QrCodeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RechargeCoinActivity extends BaseActivity<RechargeCoinPresenter, RechargeCoinPageView> implements RechargeCoinPageView, View.OnClickListener {

    /**
     * Chosen chain. Empty means none is chosen or the token has no chains. It is read from the
     * intent, so it is null when that extra is absent.
     */
    public String chainType = "";

    public AssetListResponse.BalanceBean balance;
    /**
     * Chains for the current token, as returned by DataManager. Null or empty marks a single-chain
     * token, which lets onResume fetch the address without a selection.
     */
    public List chainList;
    /**
     * Last address shown. It is reset to null on a new intent, so the save-image click does
     * nothing until a fresh address arrives.
     */
    public CoinAddressBean coinAddress;
    /** The QR code drawn from the address. */
    public Bitmap qrBitmap;
    public TextView chainView;
    public TextView chainsTitleView;
    public TopBar topBar;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new RechargeCoinPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.selectTokenRela).setOnClickListener(this);
        viewFinder.findView(R.id.tvChain).setOnClickListener(this);
        viewFinder.findView(R.id.token_address).setOnClickListener(this);
        viewFinder.findView(R.id.save_qrcode_image).setOnClickListener(this);
        viewFinder.findView(R.id.token_qrcode).setOnClickListener(this);
        viewFinder.findView(R.id.tag_content).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_recharge_coin_layout;
    }

    @Override
    public final void onInitViews() {
        final Intent intent = getIntent();
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        // Without an intent or an asset extra the page stays blank, and onResume sees balance as
        // null and sends no request.
        if (intent == null) {
            return;
        }
        chainType = intent.getStringExtra("chainType");
        balance = (AssetListResponse.BalanceBean) intent.getSerializableExtra("asset");
        if (balance == null) {
            return;
        }
        // The label falls back from full name to name to id. For example, an empty full name with
        // name "ABC" shows "ABC". If all three are empty, the label stays empty.
        String tokenFullName = "";
        if (!TextUtils.isEmpty(balance.getTokenFullName())) {
            tokenFullName = balance.getTokenFullName();
        } else if (!TextUtils.isEmpty(balance.getTokenName())) {
            tokenFullName = balance.getTokenName();
        } else if (!TextUtils.isEmpty(balance.getTokenId())) {
            tokenFullName = balance.getTokenId();
        } else {
            tokenFullName = "";
        }
        ((TextView)viewFinder.findView(R.id.asset_token_fullname)).setText(tokenFullName);
        ((TextView)viewFinder.findView(R.id.asset_token)).setText(balance.getTokenName());

        topBar.setTitle(getString(R.string.title_recharge_coin) + " " + balance.getTokenName());

        // loadChains may open the chain selector immediately, before onResume runs.
        loadChains(balance.getTokenId());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without a token there is nothing to request.
        if (balance == null) {
            return;
        }
        if (!AppUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
            return;
        }



        // 存在多链的情况 则先让用户选择链 选择链以后再调用拉取地址请求
        boolean mutipeChain = chainList != null && chainList.size() != 0;
        // There are three cases. Chains exist and one is chosen: request the address for that
        // chain. Chains exist and none is chosen: send nothing here and wait for the selector. No
        // chains: request with chainType, which loadChains has set to empty.
        if (mutipeChain && !TextUtils.isEmpty(chainType)) {
            // 选择链时  如果之前选择过 则直接获取充币地址
            presenter.requestCoinAddress(balance.getTokenId(), chainType);
        } else if(!mutipeChain){
            presenter.requestCoinAddress(balance.getTokenId(), chainType);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The previous token's address, QR and tag are cleared first, so they don't stay on
            // screen while the new token loads.
            clearViews();
            coinAddress = null;
            qrBitmap = null;
            // Unlike onInitViews, a null asset here leaves the views cleared and balance null, so
            // the following onResume sends no request.
            balance = (AssetListResponse.BalanceBean) intent.getSerializableExtra("asset");
            chainType = intent.getStringExtra("chainType");
            if (balance != null) {
                String tokenFullName = "";
                if (!TextUtils.isEmpty(balance.getTokenFullName())) {
                    tokenFullName = balance.getTokenFullName();
                } else if (!TextUtils.isEmpty(balance.getTokenName())) {
                    tokenFullName = balance.getTokenName();
                } else if (!TextUtils.isEmpty(balance.getTokenId())) {
                    tokenFullName = balance.getTokenId();
                } else {
                    tokenFullName = "";
                }
                ((TextView)viewFinder.findView(R.id.asset_token_fullname)).setText(tokenFullName);
                ((TextView)viewFinder.findView(R.id.asset_token)).setText(balance.getTokenName());

                topBar.setTitle(getString(R.string.title_recharge_coin) + " " + balance.getTokenName());
                loadChains(balance.getTokenId());
            }
        }
    }

    /** Shows the address the server gave for the token (and chain), its QR code, and its tag row when it has one. */
    public final void showCoinAddress(CoinAddressBean address) {
        // Kept so the save-image click can read its QR data.
        coinAddress = address;
        ((TextView) viewFinder.findView(R.id.token_address)).setText(address.getAddress());
        // The QR image is drawn locally from the address text at 160dp, black on white. It is also
        // the fallback image that gets saved when the server's QR data decodes to zero bytes.
        qrBitmap = app.barcode2.QrCodeImage.generateQrCode(address.getAddress(), app.di.DensityUtils.dp2px(160.0F), android.graphics.Color.BLACK, android.graphics.Color.WHITE, null);
        ((ImageView) viewFinder.findView(R.id.token_qrcode)).setImageBitmap(qrBitmap);
        // addressExt holds the tag. An empty one hides the tag row and blanks its text.
        boolean hasTag = !TextUtils.isEmpty(address.getAddressExt());
        viewFinder.findView(R.id.ll_tag).setVisibility(hasTag ? View.VISIBLE : View.GONE);
        ((TextView) viewFinder.findView(R.id.tag_content)).setText(hasTag ? address.getAddressExt() : "");
    }

    /**
     * Blanks the address, QR image, deposit tips and tag row. The coinAddress and qrBitmap fields
     * are reset by the caller, not here.
     */
    public final void clearViews() {
        ((TextView) viewFinder.findView(R.id.token_address)).setText("");
        ((ImageView) viewFinder.findView(R.id.token_qrcode)).setImageBitmap(null);
        ((TextView) viewFinder.findView(R.id.deposit_tips)).setText("");

        viewFinder.findView(R.id.ll_tag).setVisibility(View.GONE);
        ((TextView) viewFinder.findView(R.id.tag_content)).setText("");
        ((TextView) viewFinder.findView(R.id.tag_tips)).setVisibility(View.GONE);
    }

    public final ArrayList chainItems = new ArrayList();
    /**
     * Looks up both chain views again on each call, so the dialog and visibility changes act on
     * the current layout.
     */
    public final void loadChains(String tokenId) {
        chainsTitleView = (TextView) viewFinder.findView(R.id.chainsTitle);
        chainView = (TextView) viewFinder.findView(R.id.tvChain);

        chainList = DataManager.getInstance().getChainTypes(tokenId);
        if (chainList != null && chainList.size() > 0) {
            // The dialog is a shared static instance, created on first use and also used by the
            // tvChain click.
            if (ChainSelectDialog.instance == null) {
                ChainSelectDialog.instance = new ChainSelectDialog();
            }
            // Passes false here, while the tvChain click passes true for the same argument.
            ChainSelectDialog.instance.showChainSelector(this,  chainList, 1,false, new ChainTypeSelectListener(this));
        } else {
            // With no chains the address is requested without a chain, and the chain title and
            // value are hidden.
            chainType = "";
            chainsTitleView.setVisibility(View.GONE);
            chainView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChain:
                // Shows whatever chainList loadChains last stored for the current token.
                if (ChainSelectDialog.instance == null)
                    ChainSelectDialog.instance = new ChainSelectDialog();
                ChainSelectDialog.instance.showChainSelector(this,chainList, 1, true, new ChainTypeSelectListener(this));
                break;
            case R.id.selectTokenRela:
                // Opens TokenListActivity with the isDeposit extra set to true.
                Intent intent = new Intent();
                intent.putExtra("isDeposit", true);
                intent.setClass(this, TokenListActivity.class);
                startActivity(intent);
                break;
            case R.id.token_address:
                // Copies the label's current text, which is empty before an address arrives.
                AppUtils.copyToClipboard(this, ((TextView) viewFinder.findView(R.id.token_address)).getText().toString(), getString(R.string.string_copy_success));
                break;
            case R.id.token_qrcode:
            case R.id.save_qrcode_image:
                if (coinAddress != null) {
                    try {
                        // An IOException from decoding is only printed, so nothing is saved and no
                        // toast is shown.
                        byte[] data = QrCodeUtils.decode(coinAddress.getQrcode());
                        Bitmap bitmap = qrBitmap;
                        // Only non-empty QR data is turned into a bitmap. Otherwise the QR code
                        // drawn from the address is saved.
                        if (data.length != 0) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        // The file name is "share_" plus the current time in milliseconds, so
                        // saves made at different milliseconds get different names.
                        ToastUtils.saveBitmap(this,"share_" + System.currentTimeMillis(), bitmap);
                        ToastUtils.showToast(this, getString(R.string.string_save_success));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tag_content:
                // Copies the tag label's current text, which is empty when the address has no tag.
                AppUtils.copyText(this, ((TextView) viewFinder.findView(R.id.tag_content)).getText().toString(), false, 0);
                break;
        }
    }

}
