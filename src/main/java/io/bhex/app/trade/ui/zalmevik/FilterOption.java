/*
 * Immutable pair of a value, matched against the selection, and a label shown as text.
 */
package io.bhex.app.trade.ui.zalmevik;

public final class FilterOption {
        public final String value;
        public final String label;

        public FilterOption(String value, String label) {
            this.value = value;
            this.label = label;
        }
    }
