package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the codepoint tree that a SocketHub-built repository keeps: each emoji is filed under
 * its codepoints one level at a time, and the node of its last codepoint holds it.
 */
public class t_2 {
    public final SparseArray<t_2> children;
    public p_2 data;

    public t_2(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /** Files the emoji under its codepoints from start to end (both included). */
    public void a(p_2 emoji, int start, int end) {
        int codepoint = emoji.codepointAt(start);
        t_2 node = children.get(codepoint);
        if (node == null) {
            node = new t_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(emoji, start + 1, end);
        } else {
            node.data = emoji;
        }
    }
}
