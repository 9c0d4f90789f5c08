/*
 * Holds a margin currency code and a checked flag, which starts false until setChecked changes it.
 */
package app.trade.model;

public class MarginCurrencyItem {
    private String margin_crncy;
    private boolean isChecked = false;

    public String getMargin_crncy() {
        return margin_crncy;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMargin_crncy(String margin_crncy) {
        this.margin_crncy = margin_crncy;
    }
}
