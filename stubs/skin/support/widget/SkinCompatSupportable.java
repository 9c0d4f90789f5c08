// Stand-in for skin-support 4 (skin.support): a view that re-reads its colours and drawables on a skin change.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
