package app.lottie.content;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the start, end and offset animations and forwards their change notices to its registered
 * listeners.
 */
public final class TrimPathContent implements l1.c, m1.a_2 {
    public final ArrayList<m1.a_2> listeners = new ArrayList<>();
    public final boolean hidden;
    public final ShapeTrimPath.Type type;
    public final m1.g_2 start;
    public final m1.g_2 end;
    public final m1.g_2 offset;

    public TrimPathContent(final r1.c layer, final q1.i_2 params) {
        hidden = params.d;
        type = (ShapeTrimPath.Type) params.b;
        start = (m1.g_2) params.c.a();
        end = (m1.g_2) ((p1.b) params.e).a();
        offset = (m1.g_2) ((p1.b) params.f).a();

        layer.e(start);
        layer.e(end);
        layer.e(offset);

        start.a(this);
        end.a(this);
        offset.a(this);
    }

    @Override
    public void b() {
        // Each listener is notified once per registration, in the order it was added.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).b();
        }
    }

    @Override
    public void d(final List contentsBefore, final List contentsAfter) {
        // Do nothing
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice.
     */
    public void addListener(final m1.a_2 listener) {
        listeners.add(listener);
    }
}
