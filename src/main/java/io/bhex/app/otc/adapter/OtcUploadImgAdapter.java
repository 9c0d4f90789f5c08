/*
 * Binds a grid of proof images. The item "+" is the upload tile, and any other item is a server
 * path loaded with Glide under ServerConfig.otcUrl. showDelete decides, at bind time, whether each
 * image shows a delete button and gets a delete listener. callback, when set, is told which path
 * was removed.
 */
package io.bhex.app.otc.adapter;

import util.StringUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.account.ui.MultiCallbackHandler;
import io.bhex.app.view.GlobalBaseQuickAdapter;

import java.util.List;

import app.config.ServerConfig;

public class OtcUploadImgAdapter extends GlobalBaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Read during convert, so a change only affects rows bound after it.
     */
    public boolean showDelete;

    public MultiCallbackHandler callback;

    public OtcUploadImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        ImageView mImageView = helper.getView(R.id.itemImg);
        // A null or empty item changes nothing in the image area, leaving whatever a recycled row
        // last showed.
        if (!TextUtils.isEmpty(item)) {
            // The literal "+" marks the upload slot: its image is cleared, and the upload icon and
            // text show in place of the delete button.
            if (item.equals("+")) {
                mImageView.setImageDrawable(null);
                helper.getView(R.id.ivUpload).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvUpload).setVisibility(View.VISIBLE);
                helper.getView(R.id.imDelete).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ivUpload).setVisibility(View.GONE);
                helper.getView(R.id.tvUpload).setVisibility(View.GONE);
                helper.getView(R.id.imDelete).setVisibility(showDelete ? View.VISIBLE : View.GONE);
                String temp = item;
                // Only the leading slash is removed, so "/otc/a.png" is joined as "otc/a.png"
                // after otcUrl.
                if (temp.startsWith("/")) {
                    temp = temp.replaceFirst("/", "");
                }
                String url = StringUtils.concat(new StringBuilder(), ServerConfig.otcUrl, temp);
                // DiskCacheStrategy.DATA keeps the downloaded source on disk, while
                // skipMemoryCache bypasses Glide's memory cache for this load.
                Glide.with(mContext)
                        .load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .skipMemoryCache(true)
                        .into(mImageView);
            }
        }

        helper.addOnClickListener(R.id.itemImg);

        View deleteView = helper.getView(R.id.imDelete);

        if (showDelete) {
            deleteView.setOnClickListener(view -> {
                // The position is read at click time, not bind time, because earlier removals
                // shift rows. The range check ignores clicks while the row has no valid position,
                // such as -1.
                int position = helper.getAdapterPosition();
                if (position >= 0 && position < getData().size()) {
                    remove(position);
                    if (callback != null) {
                        // Called after the item has left the list, with the path string captured
                        // when the row was bound.
                        callback.onDelete(item);
                    }
                }
            });
        } else {
            // Clears any listener left by an earlier bind of this recycled view, so a hidden
            // delete button does nothing.
            deleteView.setOnClickListener(null);
        }
    }
}
