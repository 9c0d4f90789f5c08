package price;

import book.BookEntry;

/**
 * Told when the user taps a row of an order book: the row's entry, its price, amount and total
 * (amount and total may be empty, e.g. for the last-price row).
 */
public interface PriceListener {

    void onPriceSelected(BookEntry entry, String price, String amount, String total);
}
