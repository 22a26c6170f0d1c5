/*
 * Holds the portal configuration as Gson parses it: ids, the desk key and domain, feature
 * switches, and locale settings. Every field is a plain value or list. Nothing here checks that
 * the values fit together, for example that defaultLocale appears in locales.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The portal's settings for this app (web/mobileapp): its desk key, domain, help-centre features and languages. */
public class ASAPConfiguration {

    @SerializedName("deskKey")
    @Expose
    private String deskKey;
    @SerializedName("portalId")
    @Expose
    private String portalId;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("asapId")
    @Expose
    private String asapId;
    @SerializedName("hcId")
    @Expose
    private String hcId;
    /**
     * orgId is a string here, while initDesk takes the org id as a long.
     */
    @SerializedName("orgId")
    @Expose
    private String orgId;
    @SerializedName("departmentId")
    @Expose
    private String departmentId;
    @SerializedName("communityCategoryId")
    @Expose
    private String communityCategoryId;
    /**
     * Starts as an empty list, so a response without "kbRootCategIds" still gives a non-null list.
     */
    @SerializedName("kbRootCategIds")
    @Expose
    private ArrayList<String> kbRootCategIds = new ArrayList<>();
    /**
     * The boolean switches from here on are primitives, so a key missing from the response reads
     * as false. The accessors drop the "is" prefix on the setters, as in setHelpCenterPublic, but
     * Gson reads the fields, so this does not change the JSON keys.
     */
    @SerializedName("isHelpCenterPublic")
    @Expose
    private boolean isHelpCenterPublic;
    @SerializedName("isKBVisible")
    @Expose
    private boolean isKBVisible;
    @SerializedName("isForumVisible")
    @Expose
    private boolean isForumVisible;
    @SerializedName("isTagsVisible")
    @Expose
    private boolean isTagsVisible;
    @SerializedName("isCCTicketsEnabled")
    @Expose
    private boolean isCCTicketsEnabled;
    @SerializedName("isAccountsTicketsEnabled")
    @Expose
    private boolean isAccountsTicketsEnabled;
    @SerializedName("isLiveChatEnabled")
    @Expose
    private boolean isLiveChatEnabled;
    @SerializedName("isZiaBotEnabled")
    @Expose
    private boolean isZiaBotEnabled;
    @SerializedName("isZiaGuideEnabled")
    @Expose
    private boolean isZiaGuideEnabled;
    /**
     * The getter for this switch is isShowSubmitTicketForGuest, which adds an "is" prefix that the
     * field and JSON key do not have.
     */
    @SerializedName("showSubmitTicketForGuest")
    @Expose
    private boolean showSubmitTicketForGuest;
    /**
     * feedbackFormOnDislike is a string, not a boolean, and it is stored as received.
     */
    @SerializedName("feedbackFormOnDislike")
    @Expose
    private String feedbackFormOnDislike;
    @SerializedName("defaultLocale")
    @Expose
    private String defaultLocale;
    /**
     * Starts empty like kbRootCategIds. setLocales replaces the list reference itself and does not
     * copy it.
     */
    @SerializedName("locales")
    @Expose
    private ArrayList<ASAPLocale> locales = new ArrayList<>();

    public String getDeskKey() {
        return deskKey;
    }

    public void setDeskKey(String deskKey) {
        this.deskKey = deskKey;
    }

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAsapId() {
        return asapId;
    }

    public void setAsapId(String asapId) {
        this.asapId = asapId;
    }

    public String getHcId() {
        return hcId;
    }

    public void setHcId(String hcId) {
        this.hcId = hcId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getCommunityCategoryId() {
        return communityCategoryId;
    }

    public void setCommunityCategoryId(String communityCategoryId) {
        this.communityCategoryId = communityCategoryId;
    }

    public ArrayList<String> getKbRootCategIds() {
        return kbRootCategIds;
    }

    public void setKbRootCategIds(ArrayList<String> kbRootCategIds) {
        this.kbRootCategIds = kbRootCategIds;
    }

    public boolean isHelpCenterPublic() {
        return isHelpCenterPublic;
    }

    public void setHelpCenterPublic(boolean isHelpCenterPublic) {
        this.isHelpCenterPublic = isHelpCenterPublic;
    }

    public boolean isKBVisible() {
        return isKBVisible;
    }

    public void setKBVisible(boolean isKBVisible) {
        this.isKBVisible = isKBVisible;
    }

    public boolean isForumVisible() {
        return isForumVisible;
    }

    public void setForumVisible(boolean isForumVisible) {
        this.isForumVisible = isForumVisible;
    }

    public boolean isTagsVisible() {
        return isTagsVisible;
    }

    public void setTagsVisible(boolean isTagsVisible) {
        this.isTagsVisible = isTagsVisible;
    }

    public boolean isCCTicketsEnabled() {
        return isCCTicketsEnabled;
    }

    public void setCCTicketsEnabled(boolean isCCTicketsEnabled) {
        this.isCCTicketsEnabled = isCCTicketsEnabled;
    }

    public boolean isAccountsTicketsEnabled() {
        return isAccountsTicketsEnabled;
    }

    public void setAccountsTicketsEnabled(boolean isAccountsTicketsEnabled) {
        this.isAccountsTicketsEnabled = isAccountsTicketsEnabled;
    }

    public boolean isLiveChatEnabled() {
        return isLiveChatEnabled;
    }

    public void setLiveChatEnabled(boolean isLiveChatEnabled) {
        this.isLiveChatEnabled = isLiveChatEnabled;
    }

    public boolean isZiaBotEnabled() {
        return isZiaBotEnabled;
    }

    public void setZiaBotEnabled(boolean isZiaBotEnabled) {
        this.isZiaBotEnabled = isZiaBotEnabled;
    }

    public boolean isZiaGuideEnabled() {
        return isZiaGuideEnabled;
    }

    public void setZiaGuideEnabled(boolean isZiaGuideEnabled) {
        this.isZiaGuideEnabled = isZiaGuideEnabled;
    }

    public boolean isShowSubmitTicketForGuest() {
        return showSubmitTicketForGuest;
    }

    public void setShowSubmitTicketForGuest(boolean showSubmitTicketForGuest) {
        this.showSubmitTicketForGuest = showSubmitTicketForGuest;
    }

    public String getFeedbackFormOnDislike() {
        return feedbackFormOnDislike;
    }

    public void setFeedbackFormOnDislike(String feedbackFormOnDislike) {
        this.feedbackFormOnDislike = feedbackFormOnDislike;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public ArrayList<ASAPLocale> getLocales() {
        return locales;
    }

    public void setLocales(ArrayList<ASAPLocale> locales) {
        this.locales = locales;
    }

}
