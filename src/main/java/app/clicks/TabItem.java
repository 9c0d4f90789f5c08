/*
 * Immutable value holding a tab's title and its normal and selected icon resources. Equality and
 * hashing use all three fields, so equal items behave as the same key in sets and maps.
 */
package app.clicks;

public final class TabItem {

    public final String title;
    public final int normalIconRes;
    public final int selectedIconRes;

    public TabItem(String title, int normalIconRes, int selectedIconRes) {
        this.title = title;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabItem)) return false;
        TabItem tabItem = (TabItem) o;
        // title must not be null, because both equals and hashCode call methods on it.
        return title.equals(tabItem.title) &&
                normalIconRes == tabItem.normalIconRes &&
                selectedIconRes == tabItem.selectedIconRes;
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + Integer.hashCode(normalIconRes);
        result = 31 * result + Integer.hashCode(selectedIconRes);
        return result;
    }

    @Override
    public String toString() {
        return "TabItem(title=" + this.title + ", normalIconRes=" + this.normalIconRes + ", selectedIconRes=" + this.selectedIconRes + ")";
    }

}
