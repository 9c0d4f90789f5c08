package x3;

/** Makes a new instance on each q (a pool's factory for empty entries). */
public interface o_2 {
    Object q();
}
