/*
 * Holds one home-page module's name, jump target and two icon values as a serializable bean. It
 * has plain getters and setters and no checks, so any field stays null until it is set.
 */
package config;

import java.io.Serializable;

/**
 * One entry of the home page's module lists (IndexMudulesResponse): its name, where it leads and
 * its icons.
 */
public class IndexModule implements Serializable {
    private String moduleName;
    private String jumpUrl;
    /**
     * The default and selected icons are stored separately; nothing here picks between them.
     */
    private String defaultIcon;
    private String selectedIcon;

    public String getModuleName() {
        return this.moduleName;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getDefaultIcon() {
        return this.defaultIcon;
    }

    public String getSelectedIcon() {
        return this.selectedIcon;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }
}
