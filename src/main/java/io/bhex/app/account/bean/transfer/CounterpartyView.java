/*
 * Describes the other party of a transfer by display name, identifier, identifier type and masked
 * UID, all plain strings that default to null until set.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;

public final class CounterpartyView implements Serializable {
    private String display_name;
    private String identifier;
    /**
     * Free text with no check against the identifier field, so any pairing of the two is accepted.
     */
    private String identifier_type;
    private String masked_uid;

    public final String getDisplay_name() {
        return this.display_name;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getIdentifier_type() {
        return this.identifier_type;
    }

    public final String getMasked_uid() {
        return this.masked_uid;
    }

    public final void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setIdentifier_type(String identifier_type) {
        this.identifier_type = identifier_type;
    }

    public final void setMasked_uid(String masked_uid) {
        this.masked_uid = masked_uid;
    }
}
