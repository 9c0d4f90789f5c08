package bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base: onInitViews runs once the content view exists, and the sheet can be closed
 * from outside whether or not it is showing.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /** Finds and fills the views of the new content view; nothing by default. */
    public void onInitViews(@NonNull View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitViews(view);
    }

    /** Uses the given theme for the sheet's dialog; call from onCreate, before the dialog exists. */
    public void setDialogStyle(int themeRes) {
        setStyle(STYLE_NORMAL, themeRes);
    }

    /** Lets the user drag the sheet (or not); call once the dialog exists, e.g. from onInitViews. */
    public void setDraggable(boolean draggable) {
        if (getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().setDraggable(draggable);
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    /** Closes the sheet if it is showing; does nothing otherwise. */
    public void dismissSheet() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
