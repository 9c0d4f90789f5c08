package event;

/**
 * The order filter the user picked, posted to the order lists; an empty field means no filter on
 * it.
 */
public final class OrderFilterEvent {

    public String baseToken = "";

    public String quoteToken = "";

    public String orderStatus = "";

    public String priceMode = "";
}
