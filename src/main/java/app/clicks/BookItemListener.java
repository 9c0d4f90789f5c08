package app.clicks;

/**
 * Marks the host of an order book list; BookListView treats it as the trade fragment whose price
 * a tapped row fills in.
 */
public interface BookItemListener {
}
