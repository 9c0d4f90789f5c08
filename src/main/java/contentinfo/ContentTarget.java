package contentinfo;

/** A view part whose visibility the caller sets (View.VISIBLE, INVISIBLE or GONE). */
public interface ContentTarget {
    void setVisibility(int visibility);
}
