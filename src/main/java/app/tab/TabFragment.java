/*
 * Shows a centred text tab. newInstance stores the title in the arguments, onCreate reads it back
 * into the title field, and onCreateView builds a TextView from it. onCreateView relies on
 * onCreate having filled title first.
 */
package app.tab;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

public class TabFragment extends Fragment {
    public String title;

    /**
     * The title travels under "tab_title" in the arguments, so onCreate can read it back after
     * recreation.
     */
    public static TabFragment newInstance(String title) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putString("tab_title", title);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("tab_title");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        TextView titleView = new TextView(getContext());
        // Without arguments title stays null, so the text begins with "null" before the suffix.
        // Padding is 32 pixels per side and the size is 16 sp.
        titleView.setText(title + getString(R.string.string_content_suffix));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16f);
        titleView.setPadding(32, 32, 32, 32);
        return titleView;
    }
}
