/*
 * Holds one shared SpotTab instance in a static field.
 */
package market;

public final class SpotTab extends LedgerRefreshListener {
   public static final SpotTab instance = new SpotTab();
}
