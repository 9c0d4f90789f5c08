/*
 * Raw Iterable with no members; concrete subclasses must supply iterator().
 */
package app.chars;

public abstract class IntIterableBase implements Iterable {
}
