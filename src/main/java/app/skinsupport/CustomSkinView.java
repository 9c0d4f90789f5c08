// Stand-in for skin-support 4's custom skinnable view, under the package SkinManager names; SkinManager
// keeps these in a list of their own as well.
package app.skinsupport;

public interface CustomSkinView extends SkinView {
}
