/*
 * Response that carries the combined market configuration in one body: token and symbol lists for
 * spot, margin, futures and option markets, custom quote tokens, banners, announcements,
 * underlyings, OTC settings, feature functions, share settings and ETF prices keyed by string. No
 * method here reads or combines these values, so each field holds only what the response filled
 * in.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.config.bean.FunctionsBean;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.utils.bean.AnnouncementsResponse;
import io.bhex.sdk.utils.bean.PopBanner;

import java.util.HashMap;
import java.util.List;

public class NewCoinPairListBean extends BaseResponse {
    public List<QuoteTokensBean.TokenItem> token;
    public List<CoinPairBean> symbol;
    public List<String> optionCoinToken;
    public List<String> futuresCoinToken;
    public List<QuoteTokensBean.TokenItem> marginQuoteToken;
    public List<QuoteTokensBean.TokenItem> optionQuoteToken;
    public List<QuoteTokensBean.TokenItem> customQuoteToken;
    public List<CoinPairBean> marginSymbol;
    public List<CoinPairBean> futuresSymbol;
    public List<CoinPairBean> optionSymbol;
    private List<AnnouncementsResponse.AnnounceBean> announcements;
    public List<String> exploreToken;
    public List<PopBanner> popBanners;
    private List<CoinPairBean> recommendSymbols;
    public List<OptionCategoryBean> futuresUnderlying;
    public List<OptionCategoryBean> optionUnderlying;
    public String announcementMoreUrl;
    public String realtimeInterval;
    public String domains;
    public String contractHelpUrl;
    public String orgId;
    public OtcConfigBean otcConfig;
    public boolean checkInviteCode;
    public int registerOption;

    public FunctionsBean functions;

    public boolean updated;
    /**
     * A new instance starts with an empty checksum rather than null, so reading it before a value
     * arrives gives an empty string.
     */
    public String checksum = "";

    public String responseRandomKey;

    public HashMap<String, EtfPriceBean> etfPrice;

    private ShareConfigBean shareConfig;

    /**
     * OTC settings of the org; cancelTime is the minutes an unpaid OTC order stays open.
     */
    public static class OtcConfigBean implements java.io.Serializable {
        /**
         * Whole minutes as an int, read through getCancelTime; the nested class is Serializable so
         * the setting can travel as a serialized object.
         */
        private int cancelTime;

        public int getCancelTime() {
            return this.cancelTime;
        }

        public void setCancelTime(int cancelTime) {
            this.cancelTime = cancelTime;
        }
    }
}
