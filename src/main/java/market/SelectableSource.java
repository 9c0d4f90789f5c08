package market;

/**
 * Tells a market list whether its tab is the one selected in the Market screen.
 */
public interface SelectableSource {
    boolean isSelected();
}
