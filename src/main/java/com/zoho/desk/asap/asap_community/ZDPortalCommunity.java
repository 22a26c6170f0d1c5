package com.zoho.desk.asap.asap_community;

/**
 * The community module of the help centre; the portal shows it when this class is present
 * (ZDPCommonUtil.isCommunityAvailable).
 */
public final class ZDPortalCommunity {
    private ZDPortalCommunity() {
    }
}
