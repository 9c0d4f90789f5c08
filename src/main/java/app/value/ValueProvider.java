/*
 * Single-method interface that hands back a value typed only as Object.
 */
package app.value;

public interface ValueProvider {

    Object getValue();
}
