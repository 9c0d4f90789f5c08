package app.dispatch2;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The looked-up views of a small layout, handed over in one piece; kind tells which layout.
 * Kind 1: the transfer receiver sheet (confirm button, avatar, description, name, sub line,
 * title). Kind 2: the deposit coin list's header (clear-history button, history box and list,
 * list title, popular box and list).
 */
public final class HttpRequest {
    public final LinearLayout root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final View sixth;
    public final int kind;

    public HttpRequest(LinearLayout root, View first, View second, View third, View fourth, View fifth, View sixth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    public View getConfirmButton() {
        return first;
    }

    public View getAvatarView() {
        return second;
    }

    public View getDescriptionView() {
        return third;
    }

    public View getNameView() {
        return fourth;
    }

    public View getSubView() {
        return fifth;
    }

    public View getTitleView() {
        return sixth;
    }

    public View getClearHistory() {
        return first;
    }

    public View getHistoryRecyclerView() {
        return third;
    }

    public View getPopularRecyclerView() {
        return sixth;
    }

    public View getHistoryLayout() {
        return second;
    }

    public View getHeaderText() {
        return fourth;
    }

    public View getPopularLayout() {
        return fifth;
    }
}
