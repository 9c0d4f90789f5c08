/*
 * Mutable record of one member whose getters and setters pass values straight through with no
 * parsing or checks. Every field except level is a String, including the rates, member count and
 * registration time, so callers do any number or date conversion themselves. Fields stay null
 * until set, and level stays 0.
 */
package app.model2;

public class MemberInfo {
    private String aliasUid;
    private String contact;
    /**
     * Kept as text exactly as given; no numeric format is enforced.
     */
    private String contractRate;
    private int level;
    private String memberCount;
    private String name;
    private String note;
    private String phone;
    /**
     * Plain text rather than a date type; its format is whatever the setter received.
     */
    private String registerTime;
    private String spotRate;
    private String uid;

    public String getAliasUid() {
        return this.aliasUid;
    }

    public String getContact() {
        return this.contact;
    }

    public String getContractRate() {
        return this.contractRate;
    }

    public int getLevel() {
        return this.level;
    }

    public String getMemberCount() {
        return this.memberCount;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The accessor name differs from the field: getNoteStr and setNoteStr read and write note.
     */
    public String getNoteStr() {
        return this.note;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRegisterTime() {
        return this.registerTime;
    }

    public String getSpotRate() {
        return this.spotRate;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAliasUid(String str) {
        this.aliasUid = str;
    }

    public void setContact(String str) {
        this.contact = str;
    }

    public void setContractRate(String str) {
        this.contractRate = str;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setMemberCount(String str) {
        this.memberCount = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNoteStr(String str) {
        this.note = str;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public void setRegisterTime(String str) {
        this.registerTime = str;
    }

    public void setSpotRate(String str) {
        this.spotRate = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }

    // The invited users not yet upgraded also show their email and country.
    private String email;
    private String country;

    /**
     * Email and country use the same pass-through get and set as the other fields and are null
     * until set.
     */
    public String getEmail() {
        return this.email;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String str) {
        this.country = str;
    }
}
