/*
 * Holds a list of futures balance-flow records. Gson's @SerializedName marks map the snake_case
 * JSON keys balance_flow_type, business_subject, fee_currency, symbol_display_name and symbol_id
 * onto camelCase fields, while every other field is matched by its own name. The records carry
 * only stored values with plain getters and setters.
 */
package io.bhex.sdk.trade.bean;

import com.google.gson.annotations.SerializedName;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FuturesBalanceFlowResponse
  extends BaseResponse
{
  /**
   * Null when the response has no array key, which differs from an empty list; the getter returns
   * the stored reference, not a copy.
   */
  private List<FuturesBalanceFlowBean> array;
  
  public List<FuturesBalanceFlowBean> getArray()
  {
    return this.array;
  }
  
  public void setArray(List<FuturesBalanceFlowBean> array)
  {
    this.array = array;
  }
  
  public static class FuturesBalanceFlowBean
  {
    private String accountId;
    /**
     * Gson reads and writes this field under the annotated key, so the Java field can be renamed
     * freely, but the annotation string must keep matching the server key.
     */
    @SerializedName("balance_flow_type")
    private String balanceFlowType;
    /**
     * The only numeric field in a record: a missing key leaves 0, and Gson rejects a value it
     * cannot read as an int, which fails the whole parse.
     */
    @SerializedName("business_subject")
    private int businessSubject;
    /**
     * Amounts such as change, fee, total and transfer stay strings, so Gson keeps their text
     * exactly and no rounding happens here.
     */
    private String change;
    private String created;
    private String fee;
    @SerializedName("fee_currency")
    private String feeCurrency;
    /**
     * flowType and balanceFlowType are separate fields read from different keys (flowType and
     * balance_flow_type); neither is derived from the other.
     */
    private String flowType;
    private String id;
    private String subjectExtId;
    @SerializedName("symbol_display_name")
    private String symbolDisplayName;
    /**
     * symbolId and symbolDisplayName come from distinct keys and are not checked against each
     * other or against tokenId.
     */
    @SerializedName("symbol_id")
    private String symbolId;
    private String tokenId;
    private String tokenName;
    private String total;
    private String transfer;
    
    public String getAccountId()
    {
      return this.accountId;
    }
    
    public String getBalanceFlowType()
    {
      return this.balanceFlowType;
    }
    
    public int getBusinessSubject()
    {
      return this.businessSubject;
    }
    
    public String getChange()
    {
      return this.change;
    }
    
    public String getCreated()
    {
      return this.created;
    }
    
    public String getFee()
    {
      return this.fee;
    }
    
    public String getFeeCurrency()
    {
      return this.feeCurrency;
    }
    
    public String getFlowType()
    {
      return this.flowType;
    }
    
    public String getId()
    {
      return this.id;
    }
    
    public String getSubjectExtId()
    {
      return this.subjectExtId;
    }
    
    public String getSymbolDisplayName()
    {
      return this.symbolDisplayName;
    }
    
    public String getSymbolId()
    {
      return this.symbolId;
    }
    
    public String getTokenId()
    {
      return this.tokenId;
    }
    
    public String getTokenName()
    {
      return this.tokenName;
    }
    
    public String getTotal()
    {
      return this.total;
    }
    
    public String getTransfer()
    {
      return this.transfer;
    }
    
    public void setAccountId(String accountId)
    {
      this.accountId = accountId;
    }
    
    public void setBalanceFlowType(String balanceFlowType)
    {
      this.balanceFlowType = balanceFlowType;
    }
    
    public void setBusinessSubject(int businessSubject)
    {
      this.businessSubject = businessSubject;
    }
    
    public void setChange(String change)
    {
      this.change = change;
    }
    
    public void setCreated(String created)
    {
      this.created = created;
    }
    
    public void setFee(String fee)
    {
      this.fee = fee;
    }
    
    public void setFeeCurrency(String feeCurrency)
    {
      this.feeCurrency = feeCurrency;
    }
    
    public void setFlowType(String flowType)
    {
      this.flowType = flowType;
    }
    
    public void setId(String id)
    {
      this.id = id;
    }
    
    public void setSubjectExtId(String subjectExtId)
    {
      this.subjectExtId = subjectExtId;
    }
    
    public void setSymbolDisplayName(String symbolDisplayName)
    {
      this.symbolDisplayName = symbolDisplayName;
    }
    
    public void setSymbolId(String symbolId)
    {
      this.symbolId = symbolId;
    }
    
    public void setTokenId(String tokenId)
    {
      this.tokenId = tokenId;
    }
    
    public void setTokenName(String tokenName)
    {
      this.tokenName = tokenName;
    }
    
    public void setTotal(String total)
    {
      this.total = total;
    }
    
    public void setTransfer(String transfer)
    {
      this.transfer = transfer;
    }
  }
}
