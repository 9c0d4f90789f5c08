/*
 * Handles the server reply to removing a coin pair from the optional list. A successful response
 * removes the bean from the list, saves the list and tells the activity to delete from the given
 * index. An error or an unsuccessful response resets the activity's selection instead.
 */
package market;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.app.market.ui.EditOptionalActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;

public final class RemoveCoinCallback extends JsonParseCallback
{
    public final EditOptionalActivity activity;
    public final CoinPairBean bean;
    public final ArrayList list;
    public final int position;
    public final ArrayList selectedList;

    public RemoveCoinCallback(final EditOptionalActivity activity, final ArrayList list, final CoinPairBean bean, final ArrayList selectedList, final int position) {
        this.activity = activity;
        this.list = list;
        this.bean = bean;
        this.selectedList = selectedList;
        this.position = position;
    }

    @Override
    public final void onError(final Throwable t) {
        EditOptionalActivity.resetSelection(this.activity);
    }

    @Override
    public final void onSuccess(final Object o) {
        final ResultResponse resultResponse = (ResultResponse)o;
        // Both the helper's check and the response's own success flag must pass.
        if (AppHelper.isSuccessResponse(resultResponse) && resultResponse.isSuccess()) {
            this.list.remove(this.bean);
            DataManager.getInstance().saveOptionalList(this.list);
            // The index handed on is one past the stored position, so position 2 passes 3.
            this.activity.deleteFromIndex(this.selectedList, this.list, this.position + 1);
            return;
        }
        EditOptionalActivity.resetSelection(this.activity);
    }
}
