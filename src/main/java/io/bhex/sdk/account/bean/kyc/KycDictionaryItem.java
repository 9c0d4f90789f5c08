/*
 * Serializable holder for one dictionary entry: a display text paired with a value, plus created
 * and updated strings kept as received. Each field is read and written only through its plain
 * accessor, with no parsing or checks.
 */
package io.bhex.sdk.account.bean.kyc;

import java.io.Serializable;

public class KycDictionaryItem implements Serializable {

    private String created;
    private String dictText;
    private String dictValue;
    private String updated;

    public String getCreated() {
        return created;
    }

    public String getDictText() {
        return dictText;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getUpdated() {
        return updated;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDictText(String dictText) {
        this.dictText = dictText;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
