/*
 * Defines three enums whose entries each carry the text they stand for in a value property, plus
 * three plain string keys. The enums work as lookup tables: code picks an entry and reads value.
 * Nothing here holds state or needs a call order.
 */
package com.zoho.desk.asap.common.utils

class ZDPEvents {
    /**
     * Each constant's text equals its own name. Two of them share names with the EventScreen and
     * EventSource enums below, so check which one a reference resolves to.
     */
    companion object {
        const val EventScreen = "EventScreen"
        const val EventData = "EventData"
        const val EventSource = "EventSource"
    }

    /**
     * Each value is the entry name with ZDP_ in front, e.g. KB_ARTICLE_LIKE gives
     * ZDP_KB_ARTICLE_LIKE, so the name() of an entry never equals its value.
     */
    enum class EventName(val value: String) {
        HOME_KB_CLICK("ZDP_HOME_KB_CLICK"),
        KB_SEARCH_CLICK("ZDP_KB_SEARCH_CLICK"),
        HOME_SEARCH_CLICK("ZDP_HOME_SEARCH_CLICK"),
        SEARCH_ARTICLE_CLICK("ZDP_SEARCH_ARTICLE_CLICK"),
        SEARCH_FILTER_SELECTION("ZDP_SEARCH_FILTER_SELECTION"),
        KB_CATEGORY_CLICK("ZDP_KB_CATEGORY_CLICK"),
        KB_SECTION_CLICK("ZDP_KB_SECTION_CLICK"),
        KB_ARTICLE_CLICK("ZDP_KB_ARTICLE_CLICK"),
        KB_ARTICLE_LIKE("ZDP_KB_ARTICLE_LIKE"),
        KB_COMMENTS_CLICK("ZDP_KB_COMMENTS_CLICK"),
        KB_ARTICLE_SHARE("ZDP_KB_ARTICLE_SHARE"),
        KB_ARTICLE_DISLIKE("ZDP_KB_ARTICLE_DISLIKE"),
        KB_ATTACHMENT_PREVIEW("ZDP_KB_ATTACHMENT_PREVIEW"),
        KB_ATTACHMENT_DOWNLOAD("ZDP_KB_ATTACHMENT_DOWNLOAD"),
        KB_ARTICLE_TAG_CLICK("ZDP_KB_ARTICLE_TAG_CLICK"),
        KB_FEEDBACK_SUBMIT("ZDP_KB_FEEDBACK_SUBMIT"),
        KB_FEEDBACK_SKIP("ZDP_KB_FEEDBACK_SKIP"),
        KB_ARTICLE_LAUNCH("ZDP_KB_ARTICLE_LAUNCH"),
        KB_CATEGORY_LAUNCH("ZDP_KB_CATEGORY_LAUNCH"),
        KB_ARTICLE_NOT_AVAILABLE("ZDP_KB_ARTICLE_NOT_AVAILABLE"),
        LANGUAGE_CHANGE("ZDP_LANGUAGE_CHANGE"),
        KB_CATEGORY_NOT_AVAILABLE("ZDP_KB_CATEGORY_NOT_AVAILABLE"),
        KB_ARTICLE_LISTEN_CLICK("ZDP_KB_ARTICLE_LISTEN_CLICK"),
        MENU_KB_CLICK("ZDP_MENU_KB_CLICK"),
        MENU_COMMUNITY_CLICK("ZDP_MENU_COMMUNITY_CLICK"),
        MENU_TICKETS_CLICK("ZDP_MENU_TICKETS_CLICK"),
        MENU_SUBMIT_TICKET_CLICK("ZDP_MENU_SUBMIT_TICKET_CLICK"),
        MENU_ADD_TOPIC_CLICK("ZDP_MENU_ADD_TOPIC_CLICK"),
        MENU_AGENT_CHAT_CLICK("ZDP_MENU_AGENT_CHAT_CLICK"),
        MENU_GC_CLICK("ZDP_MENU_GC_CLICK")
    }

    /**
     * Most values are the name in Title_Case, but HOME stays HOME and LANGUAGES_SCREEN maps to
     * Languages_List. Read value rather than deriving the text from the name.
     */
    enum class EventScreen(val value: String) {
        HOME("HOME"),
        CATEGORIES_LIST("Categories_List"),
        GLOBAL_SEARCH("Global_Search"),
        SECTIONS_LIST("Sections_List"),
        ARTICLES_LIST("Articles_List"),
        ARTICLE_DETAIL("Article_Detail"),
        ATTACHMENT_PREVIEW("Attachment_Preview"),
        TAGS_ARTICLES_LIST("Tags_Articles_List"),
        ARTICLE_FEEDBACK("Article_Feedback"),
        LANGUAGES_SCREEN("Languages_List"),
        MODULES_MENU("Modules_Menu")
    }

    /**
     * Each value is the entry name in Title_Case, e.g. PREVIOUS_NEXT_ARTICLES gives
     * Previous_Next_Articles.
     */
    enum class EventSource(val value: String) {
        TOPICS_TYPE_FILTER("Topics_Type_Filter"),
        TOPICS_SORT_BY("Topics_Sort_By"),
        POPULAR_ARTICLES("Popular_Articles"),
        RECENT_ARTICLES("Recent_Articles"),
        PREVIOUS_NEXT_ARTICLES("Previous_Next_Articles"),
        RELATED_ARTICLES("Related_Articles"),
        PERMALINK("Permalink")
    }

}
