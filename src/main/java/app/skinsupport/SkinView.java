// Stand-in for skin-support 4's skinnable view, under the package SkinManager names: a view that
// re-reads its colours and drawables once a skin has loaded.
package app.skinsupport;

public interface SkinView {
    void applySkin();
}
