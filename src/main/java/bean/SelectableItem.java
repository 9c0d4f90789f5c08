/*
 * List entry with a title, a description and a selected flag. The constructor sets all three, and
 * the setters change each one in place on the same object.
 */
package bean;

public class SelectableItem {
    private String title;
    private String desc;

    public SelectableItem(String title, String desc, boolean isSelect) {
        this.title = title;
        this.desc = desc;
        this.select = isSelect;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after the methods, but the constructor assigns it like the other two fields.
     */
    private boolean select;

}
