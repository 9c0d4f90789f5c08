// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic load-more footer's
// shown texts, set once for all footers made afterwards.
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {

    public static String REFRESH_FOOTER_PULLING = "";
    public static String REFRESH_FOOTER_RELEASE = "";
    public static String REFRESH_FOOTER_LOADING = "";
    public static String REFRESH_FOOTER_REFRESHING = "";
    public static String REFRESH_FOOTER_FINISH = "";
    public static String REFRESH_FOOTER_FAILED = "";
    public static String REFRESH_FOOTER_NOTHING = "";
}
