/*
 * Bottom sheet that shows a title and a vertical list of options. newInstance stores the title,
 * the selected code and two styling flags in the fragment arguments, but keeps the option list
 * only in the public options field. onInitViews reads these back and restyles the title when
 * square typography is on. It then hands the options, the selected code and both flags to a
 * FilterOptionAdapter, whose item clicks go to a ClickRouter built with action 0 and this sheet.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import bottomsheet.BaseBottomSheetDialogFragment;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet dialog for selecting a filter option.
 */
public class FilterBottomSheet extends BaseBottomSheetDialogFragment {

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_SELECTED_CODE = "arg_selected_code";
    private static final String ARG_SQUARE_TYPOGRAPHY = "arg_square_typography";
    private static final String ARG_IE_SELECTION_ICON = "arg_ie_selection_icon";

    /**
     * Fragment arguments survive recreation but this field does not, so a sheet rebuilt by the
     * system starts with the empty list given here. newInstance replaces a null list with an empty
     * one.
     */
    public List options = new ArrayList<>();
    public OnResultListener listener;

    public static FilterBottomSheet newInstance(String title, List options,
                                                String selectedCode, boolean squareTypography,
                                                boolean useIeSelectionIcon) {
        FilterBottomSheet sheet = new FilterBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_SQUARE_TYPOGRAPHY, squareTypography);
        args.putBoolean(ARG_IE_SELECTION_ICON, useIeSelectionIcon);
        args.putString(ARG_SELECTED_CODE, selectedCode);
        sheet.setArguments(args);
        sheet.options = options != null ? options : new ArrayList<>();
        return sheet;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_copy_trade_filter_bottom_sheet, container, false);
    }

    @Override
    public final void onInitViews(View view) {
        Bundle args = getArguments();
        // Without arguments, as when the sheet is built by its constructor instead of newInstance,
        // the title is empty and no code is selected.
        String title = args != null ? args.getString(ARG_TITLE, "") : "";
        String selectedCode = args != null ? args.getString(ARG_SELECTED_CODE) : null;

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        // Square typography switches the title to the xp_copy_regular font at 16sp, with no font
        // padding and no letter spacing, then keeps a 24 line height. The same flag is also passed
        // to the adapter so the items can match.
        boolean squareTypography = args != null && args.getBoolean(ARG_SQUARE_TYPOGRAPHY, false);
        if (squareTypography) {
            Typeface copyRegular = ResourcesCompat.getFont(tvTitle.getContext(), R.font.xp_copy_regular);
            tvTitle.setTypeface(copyRegular, Typeface.NORMAL);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tvTitle.setIncludeFontPadding(false);
            tvTitle.setLetterSpacing(0f);
            com.bumptech.glide.CommonHelper.keepLineHeight(24f, tvTitle);
        }

        RecyclerView rvOptions = view.findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The icon flag is read only here and goes straight to the adapter; the title styling does
        // not depend on it.
        boolean useIeSelectionIcon = args != null && args.getBoolean(ARG_IE_SELECTION_ICON, false);
        FilterOptionAdapter adapter = new FilterOptionAdapter(options, selectedCode, squareTypography,
                useIeSelectionIcon);
        adapter.setOnItemClickListener(new ClickRouter(0, this));
        rvOptions.setAdapter(adapter);
    }
}
