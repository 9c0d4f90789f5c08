/*
 * Non-instantiable class: its only constructor is private, and it declares no other members.
 */
package bean;

public class StaticUtils {
    private StaticUtils() {
    }
}
