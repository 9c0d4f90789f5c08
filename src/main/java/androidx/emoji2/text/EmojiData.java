package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.compat.SocketHub;

/**
 * One emoji of the metadata list that a SocketHub-built repository holds (its callback field): the
 * item at [index] in that list, and whether the font draws it ([glyphState]: 0 not checked, 1
 * absent, 2 there).
 */
public class EmojiData {
    /** One reusable item per thread, repositioned on each read. */
    private static final ThreadLocal<MetadataItem> ITEM = new ThreadLocal<>();

    public final int index;
    public final SocketHub repo;
    public volatile int glyphState = 0;

    public EmojiData(SocketHub repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The list's item for this emoji. */
    public MetadataItem getItem() {
        MetadataItem item = ITEM.get();
        if (item == null) {
            item = new MetadataItem();
            ITEM.set(item);
        }
        ((MetadataList) repo.callback).list(item, index);
        return item;
    }

    /** The codepoint at the given place of this emoji's sequence. */
    public int codepointAt(int index) {
        return getItem().codepoints(index);
    }
}
