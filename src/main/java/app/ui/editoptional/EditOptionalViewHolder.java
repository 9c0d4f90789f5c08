/*
 * Row holder for the edit-optional list; its two view fields are assigned by the adapter after
 * construction and are null until then.
 */
package app.ui.editoptional;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class EditOptionalViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView placementButton;

    public EditOptionalViewHolder(View view) {
        super(view);
    }
}
