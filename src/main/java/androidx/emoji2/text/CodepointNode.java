package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the codepoint tree that a SocketHub-built repository keeps: each emoji is filed under
 * its codepoints one level at a time, and the node of its last codepoint holds it.
 */
public class CodepointNode {
    public final SparseArray<CodepointNode> children;
    public EmojiData data;

    public CodepointNode(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /** Files the emoji under its codepoints from start to end (both included). */
    public void put(EmojiData emoji, int start, int end) {
        int codepoint = emoji.codepointAt(start);
        CodepointNode node = children.get(codepoint);
        if (node == null) {
            node = new CodepointNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(emoji, start + 1, end);
        } else {
            node.data = emoji;
        }
    }
}
