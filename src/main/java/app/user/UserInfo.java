/*
 * Plain mutable holder for a user's account record, with a getter and a setter for each field and
 * no checks on any value.
 */
package app.user;

public class UserInfo {

    private String email;

    private String inviteId;

    private String inviteType;

    private String mobile;

    private String nationalCode;

    /**
     * Kept as a String exactly as supplied; nothing here parses it as a date.
     */
    private String registerDate;

    /**
     * The two int fields default to 0, so an unset registerType or verifyStatus reads the same as
     * one set to 0. The String fields read null until they are set.
     */
    private int registerType;

    private String userId;

    private int verifyStatus;

    public String getEmail() {
        return this.email;
    }

    public String getInviteId() {
        return this.inviteId;
    }

    public String getInviteType() {
        return this.inviteType;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNationalCode() {
        return this.nationalCode;
    }

    public String getRegisterDate() {
        return this.registerDate;
    }

    public int getRegisterType() {
        return this.registerType;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setInviteId(String str) {
        this.inviteId = str;
    }

    public void setInviteType(String str) {
        this.inviteType = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setNationalCode(String str) {
        this.nationalCode = str;
    }

    public void setRegisterDate(String str) {
        this.registerDate = str;
    }

    public void setRegisterType(int i) {
        this.registerType = i;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setVerifyStatus(int i) {
        this.verifyStatus = i;
    }
}
