/*
 * Getter and setter holder for an index quote tied to a symbol: the index value, a formula, a time
 * and an edp string, all kept as unconverted Strings. Setters store whatever they receive, null
 * included, and no field is parsed or checked.
 */
package bean;

public class IndexPriceInfo {
    private String edp;
    private String formula;
    private String index;
    private String symbol;
    private String time;

    public String getEdp() {
        return edp;
    }

    public String getFormula() {
        return formula;
    }

    public String getIndex() {
        return index;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTime() {
        return time;
    }


    public void setEdp(String edp) {
        this.edp = edp;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
