/*
 * Record of one order whose four string fields are set only in the constructor, in the order
 * amount, coin, time, id. With no setters, the values cannot change after construction.
 */
package app.model2;

public class OrderRecord {
    private String amount;
    private String coin;
    private String time;
    private String id;

    public OrderRecord(String amount, String coin, String time, String id) {
        this.amount = amount;
        this.coin = coin;
        this.time = time;
        this.id = id;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCoin() {
        return this.coin;
    }

    public String getId() {
        return this.id;
    }

    public String getTime() {
        return this.time;
    }
}
