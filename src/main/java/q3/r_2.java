package q3;

/** An empty pooled entry: a pool's factory hands out a new one when the pool has none. */
public final class r_2 {
}
