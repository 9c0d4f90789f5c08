package sheet;

import java.util.ArrayList;

import app.alertview.AlertCallback;
import app.alertview.OnItemSelectedListener;

/**
 * Passes an action-sheet pick on to its AlertCallback with the picked row's title. Cancel and the
 * backdrop report -1 with an empty title. kind and multiple are the tags the sheet was built with.
 */
public final class SheetItemCallback implements OnItemSelectedListener {
    public final ArrayList items;
    public final AlertCallback callback;
    public final int kind;
    public final boolean multiple;

    public SheetItemCallback(ArrayList items, AlertCallback callback, int kind, boolean multiple) {
        this.items = items;
        this.callback = callback;
        this.kind = kind;
        this.multiple = multiple;
    }

    @Override
    public void onItemSelected(int position) {
        if (position >= 0 && this.items != null && position < this.items.size()) {
            this.callback.onSelect(position, String.valueOf(this.items.get(position)));
            return;
        }
        this.callback.onSelect(-1, "");
    }
}
