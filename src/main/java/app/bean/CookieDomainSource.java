package app.bean;

import java.io.Serializable;

/**
 * One server domain from the backup-domain list: its host and its level.
 */
public class CookieDomainSource implements Serializable {

    private String domain;

    private int level;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
