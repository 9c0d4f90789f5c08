package app.page;

import java.util.List;

/**
 * Plain data holder with no validation. Lists and strings stay null unless a caller sets them.
 */
public class PageData {
    public boolean disableLoadMore;
    public boolean disableRefresh;
    public boolean multiple;
    public String imgUrl;
    public String code;
    public String desc;
    public String link;
    public List<String> imageArray;
    public boolean isFirstPage;
    public int currentImageIndex;
    public List<String> data;
    public String title;
    public String page;
    /** The app's language, as the web pages get it in Accept-Language (answer of appLanguage). */
    public String language;

    public static class LinkInfo {
        public String url;
        public String language;
    }
}
