/*
 * Price-type choices, each pairing a numeric id with a same-named string key; ids run 0 to 4, and
 * PLANNING uses 99.
 */
package io.bhex.app.enums;

public enum  PRICE_TYPE {
    INPUT(0,"INPUT"),
    MARKET_PRICE(1,"MARKET_PRICE"),
    OPPONENT(2,"OPPONENT"),
    QUEUE(3,"QUEUE"),
    OVER(4,"OVER"),
    PLANNING(99,"PLANNING");

    private String priceType;

    private int typeId;

    PRICE_TYPE(int typeId,String priceType){
            this.typeId = typeId;
            this.priceType = priceType;
    }

    public String getPriceType() {
        return priceType;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * These setters change the enum constant itself, so a new value is seen by every user of that
     * constant.
     */
    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
