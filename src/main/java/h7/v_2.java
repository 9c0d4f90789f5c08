package h7;

/** Something that can be shifted by an offset (x, y) in pixels. */
public interface v_2 {
    void d(float x, float y);
}
