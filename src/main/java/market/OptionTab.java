/*
 * Holds one shared OptionTab instance in a static field.
 */
package market;

public final class OptionTab extends LedgerRefreshListener {
   public static final OptionTab instance = new OptionTab();
}
