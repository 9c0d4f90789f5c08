package sorting;

import java.util.Comparator;

import io.bhex.sdk.otc.bean.OtcListResponse;

/**
 * Orders OTC ads by their sortId, smallest first.
 */
public final class OtcSortComparator implements Comparator<OtcListResponse.OtcItemBean> {

    @Override
    public int compare(OtcListResponse.OtcItemBean a, OtcListResponse.OtcItemBean b) {
        return Integer.compare(a.getSortId(), b.getSortId());
    }
}
