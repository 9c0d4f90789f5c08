/*
 * Response body that lists favorite entries in its array field, using the same FavoriteItem type
 * that FavoriteData wraps.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FavoriteListResponse extends BaseResponse {

    private List<FavoriteItem> array;

    public List<FavoriteItem> getArray() {
        return array;
    }

    public void setArray(List<FavoriteItem> array) {
        this.array = array;
    }
}
