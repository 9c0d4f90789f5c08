package h7;

/** Marks a page transformer of the specialised kind. */
public interface f_2 {
}
