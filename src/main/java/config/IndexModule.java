package config;

import java.io.Serializable;

/**
 * One home module from ms_api/basic/index_modules: name, icons for the current theme and the
 * address it opens ("page=..." or a web page).
 */
public class IndexModule implements Serializable {
    private String moduleName;
    private String jumpUrl;
    private String defaultIcon;
    private String selectedIcon;

    public String getModuleName() {
        return moduleName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }
}
