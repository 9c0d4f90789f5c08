package market;

/**
 * A state of the pair picker sheet: the tab row changed, or the list of the chosen tab.
 */
public abstract class LedgerRefreshListener {
}
