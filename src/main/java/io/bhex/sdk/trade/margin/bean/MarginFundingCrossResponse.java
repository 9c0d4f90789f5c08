/*
 * Adds a list of FundingItem entries, in array, to BaseResponse. Each FundingItem holds three
 * Strings, tokenId, borrowed and loanable, with plain accessors.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class MarginFundingCrossResponse extends BaseResponse {
    private List<MarginFundingCrossResponse.FundingItem> array;

    public List<MarginFundingCrossResponse.FundingItem> getArray() {
        return this.array;
    }

    public void setArray(List<MarginFundingCrossResponse.FundingItem> array) {
        this.array = array;
    }

    public static class FundingItem implements Serializable {
        /**
         * borrowed and loanable are independent text values. Nothing here checks one against the
         * other or subtracts them, so a caller must work out any remaining amount after parsing.
         */
        private String borrowed;
        private String loanable;
        private String tokenId;

        public String getBorrowed() {
            return this.borrowed;
        }

        public String getLoanable() {
            return this.loanable;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public void setBorrowed(String borrowed) {
            this.borrowed = borrowed;
        }

        public void setLoanable(String loanable) {
            this.loanable = loanable;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
