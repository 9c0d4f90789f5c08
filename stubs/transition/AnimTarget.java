// Stand-in for the picker library's base picker view (Android-PickerView, not served), as its
// exit animation's end reads it: the host's container takes the view out and both flags drop.
package transition;

import android.view.View;
import android.view.ViewGroup;

public class AnimTarget {

    /** Where the picker is shown: its view is added to container. */
    public static class Host {
        public ViewGroup container;
    }

    public final Host host = new Host();
    public View view;
    /** True while the exit animation runs. */
    public boolean running;
    public boolean showing;
}
