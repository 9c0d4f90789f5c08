// Stand-in for skin-support 4's skin observer, under the package SkinManager names: a listener the
// manager keeps in its observer list.
package app.skinobserver;

public interface SkinObserver {
}
