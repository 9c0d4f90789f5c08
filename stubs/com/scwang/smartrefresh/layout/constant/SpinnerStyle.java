// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): how a header or footer moves
// while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {

    private SpinnerStyle() {
    }
}
