/*
 * Holds the picker adapter and caches the row's child views once per holder, so binding does not
 * repeat view lookups. The row carries title, subtitle, right text and selected mark, plus a token
 * block and a fiat block. findViewById returns null for any id missing from the inflated layout,
 * so a layout holding only one of these blocks leaves the other block's fields null, and binding
 * code must check before use.
 */
package io.bhex.app.common.ui.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

public final class PickerItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so row handling can reach the owning adapter.
     */
    public final PickerAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView rightTextView;
    public final View selectedIconView;
    public final TextView tokenNameView;
    public final TextView tokenSymbolView;
    public final View tokenIconBgView;
    public final View tokenIconFrame;
    public final ImageView tokenIconView;
    public final TextView fiatSymbolView;
    public final View fiatIconBgView;

    public PickerItemViewHolder(PickerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        this.subtitleView = (TextView) itemView.findViewById(R.id.tvSubtitle);
        this.rightTextView = (TextView) itemView.findViewById(R.id.tvRightText);
        this.selectedIconView = itemView.findViewById(R.id.ivSelected);
        this.tokenNameView = (TextView) itemView.findViewById(R.id.tvTokenName);
        this.tokenSymbolView = (TextView) itemView.findViewById(R.id.tvTokenSymbol);
        this.tokenIconBgView = itemView.findViewById(R.id.vTokenIconBg);
        this.tokenIconFrame = itemView.findViewById(R.id.flTokenIcon);
        this.tokenIconView = (ImageView) itemView.findViewById(R.id.ivTokenIcon);
        this.fiatSymbolView = (TextView) itemView.findViewById(R.id.tvFiatSymbol);
        this.fiatIconBgView = itemView.findViewById(R.id.vFiatIconBg);
    }
}
