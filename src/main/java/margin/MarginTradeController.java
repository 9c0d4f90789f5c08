package margin;

/**
 * The margin page's host activity and its last margin config, read by the fee and repay help links.
 */
public class MarginTradeController {
    public Object activity;
    public Object marginConfig;
}
