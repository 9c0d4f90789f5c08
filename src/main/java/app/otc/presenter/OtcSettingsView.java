/*
 * Declares nothing beyond what ActiveCheckable provides.
 */
package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

public interface OtcSettingsView extends ActiveCheckable {
}
