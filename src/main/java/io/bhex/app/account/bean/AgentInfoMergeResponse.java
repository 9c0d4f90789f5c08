/*
 * Collects an agent's rate settings together with broker branding, share and poster links, an
 * invite code and a nested InviteInfoResponse.InviteInfo into one response object. It holds the
 * same six rate, level and flag fields as AgentInfoResponse. Neither class extends or converts to
 * the other, so a change to one must be mirrored by hand. Every accessor is a plain getter or
 * setter with no validation.
 */
package io.bhex.app.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.invite.bean.InviteInfoResponse;

import java.util.List;

public class AgentInfoMergeResponse extends BaseResponse {

    private String brokerLogoUrl;
    private String brokerName;
    /**
     * The two default rates and the two own rates are independent doubles. Nothing here compares a
     * children rate with the matching own rate, and unset values read 0.0.
     */
    private double childrenDefaultRate;
    private double coinRate;
    private double contractChildrenDefaultRate;
    private double contractRate;
    /**
     * hide and isAbs are ints, not booleans, and read 0 when unset. This class gives no meaning to
     * any value, so any test on them lives outside it.
     */
    private int hide;
    private String inviteCode;
    /**
     * Typed with a class from the sdk invite package, so this bean depends on that package. The
     * reference is null until set and is returned without copying.
     */
    private InviteInfoResponse.InviteInfo inviteInfoDTO;
    private int isAbs;
    /**
     * The leader poster and share links sit beside the plain posterUrls and shareUrl fields. No
     * method picks between the two sets, so the caller must choose which one to show.
     */
    private List<String> leaderPosterUrls;
    private String leaderShareUrl;
    private int level;
    /**
     * posterUrl and posterUrls are stored separately, and setting one does not update the other.
     * The single URL may or may not also appear in the list.
     */
    private String posterUrl;
    private List<String> posterUrls;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getBrokerLogoUrl() {
        return brokerLogoUrl;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public double getChildrenDefaultRate() {
        return childrenDefaultRate;
    }

    public double getCoinRate() {
        return coinRate;
    }

    public double getContractChildrenDefaultRate() {
        return contractChildrenDefaultRate;
    }

    public double getContractRate() {
        return contractRate;
    }

    public int getHide() {
        return hide;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public InviteInfoResponse.InviteInfo getInviteInfoDTO() {
        return inviteInfoDTO;
    }

    public int getIsAbs() {
        return isAbs;
    }

    public List<String> getLeaderPosterUrls() {
        return leaderPosterUrls;
    }

    public String getLeaderShareUrl() {
        return leaderShareUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public List<String> getPosterUrls() {
        return posterUrls;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setBrokerLogoUrl(String brokerLogoUrl) {
        this.brokerLogoUrl = brokerLogoUrl;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setChildrenDefaultRate(double childrenDefaultRate) {
        this.childrenDefaultRate = childrenDefaultRate;
    }

    public void setCoinRate(double coinRate) {
        this.coinRate = coinRate;
    }

    public void setContractChildrenDefaultRate(double contractChildrenDefaultRate) {
        this.contractChildrenDefaultRate = contractChildrenDefaultRate;
    }

    public void setContractRate(double contractRate) {
        this.contractRate = contractRate;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteInfoDTO(InviteInfoResponse.InviteInfo inviteInfoDTO) {
        this.inviteInfoDTO = inviteInfoDTO;
    }

    public void setIsAbs(int isAbs) {
        this.isAbs = isAbs;
    }

    public void setLeaderPosterUrls(List<String> leaderPosterUrls) {
        this.leaderPosterUrls = leaderPosterUrls;
    }

    public void setLeaderShareUrl(String leaderShareUrl) {
        this.leaderShareUrl = leaderShareUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setPosterUrls(List<String> posterUrls) {
        this.posterUrls = posterUrls;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


}
