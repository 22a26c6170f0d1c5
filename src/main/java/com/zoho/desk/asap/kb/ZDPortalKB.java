package com.zoho.desk.asap.kb;

/**
 * The knowledge-base module of the help centre; the portal shows it when this class is present
 * (ZDPCommonUtil.isKBAvailable).
 */
public final class ZDPortalKB {
    /** Where a search started from an article list or article looks: everywhere, in its root category or in its section. */
    public enum SearchScope {GLOABAL, CATEGORY, SECTION}

    private ZDPortalKB() {
    }
}
