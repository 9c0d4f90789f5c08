// Stand-in for skin-support 4's custom skinnable view, under the package SkinManager names; SkinManager
// keeps these in a list of their own as well.
package app.skinsupport;

import skin.support.widget.SkinCompatSupportable;

public interface CustomSkinView extends SkinCompatSupportable {
}
