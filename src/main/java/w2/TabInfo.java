package w2;

/**
 * One tab of the K-line period strip: its label, its type (1 a period, 2 the "More" tab with an
 * arrow, 3 depth) and the kind tag it selects.
 */
public class TabInfo {
    public final String title;
    public final int type;
    public final String tag;

    public TabInfo(String title, int type, String tag) {
        this.title = title;
        this.type = type;
        this.tag = tag;
    }
}
