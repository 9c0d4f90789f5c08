package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.compat.SocketHub;

/**
 * One emoji of the metadata list that a SocketHub-built repository holds (its callback field): the
 * item at [a] in that list, and whether the font draws it ([c]: 0 not checked, 1 absent, 2 there).
 */
public class p_2 {
    /** One reusable item per thread, repositioned on each read. */
    private static final ThreadLocal<MetadataItem> ITEM = new ThreadLocal<>();

    public final int a;
    public final SocketHub d;
    public volatile int c = 0;

    public p_2(SocketHub repo, int index) {
        this.d = repo;
        this.a = index;
    }

    /** The list's item for this emoji. */
    public MetadataItem b() {
        MetadataItem item = ITEM.get();
        if (item == null) {
            item = new MetadataItem();
            ITEM.set(item);
        }
        ((MetadataList) d.callback).list(item, a);
        return item;
    }

    /** The codepoint at the given place of this emoji's sequence. */
    public int codepointAt(int index) {
        return b().codepoints(index);
    }
}
