/*
 * Wraps a list of favorite entries; the list is stored and returned exactly as given, and stays
 * null until setData is called.
 */
package io.bhex.sdk.quote.bean;

import java.util.List;

public class FavoriteData {

    private List<FavoriteItem> data;

    public List<FavoriteItem> getData() {
        return data;
    }

    public void setData(List<FavoriteItem> data) {
        this.data = data;
    }
}
