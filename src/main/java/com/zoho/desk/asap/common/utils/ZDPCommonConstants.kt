/*
 * Gathers shared string values in a companion object: module identifiers written as numeric
 * strings, bundle and request keys, module and screen names, attachment pick actions, user label
 * shape values and names for text-to-speech and in-article search views. Nothing here holds state
 * or runs logic. Callers compare against these values or use them as bundle keys, so changing a
 * value changes which stored or passed entries match.
 */
package com.zoho.desk.asap.common.utils

class ZDPCommonConstants {
    companion object {

        /**
         * The module identifiers are plain val, not const val, so they are read through the
         * companion getter rather than inlined at compile time, and Java callers reach them
         * through Companion. Their values run from 101 to 109 but are strings, so any comparison
         * has to be made against strings, not ints.
         */
        val ALL_ID = "101"
        val KB_ID = "102"
        val COMMUNITY_ID = "103"
        val TICKETS_ID = "104"
        val SUBMIT_TICKET_ID = "105"
        val ADD_TOPIC_ID = "106"
        val ATTACHMENTS_ID = "107"
        val LIVE_CHAT_ID = "108"
        val GC_ID = "109"

        const val COMMUNITY_SEARCH_CATEGORY_ID = "communitySearchCategoryId"
        const val KB_SEARCH_CATEGORY_ID = "kbSearchCategoryId"

        const val KB: String = "Solutions"
        const val COMMUNITY: String = "Community"
        const val TICKETS: String = "tickets"
        const val HOME: String = "home"
        const val TICKET_DETAILS: String = "ticketDetails"
        const val GC: String = "gc"
        const val LIVE_CHAT: String = "liveChat"
        const val CURRENT_MODULE_ID = "currentModuleId"

        const val BUNDLE_KEY_MODULE_TITLE = "moduleTitle"
        const val BUNDLE_KEY_SCREEN_KEY = "asapScreenKey"
        const val IS_UPDATE_PROGRESS_ONLY = "isUpdateProgressOnly"
        const val REG_KEY_SIDE_MENU = "reqKeySideMenu"
        const val BUNDLE_KEY_MODULE = "onLangChanged"
        const val BUNDLE_KEY_ERROR_DATA = "errorData"
        const val BUNDLE_KEY_IS_HIDE_SIDE_MENU = "isHideSideMenu"
        const val BUNDLE_KEY_IS_PREVIEW_ACTION = "isPreviewAction"
        const val BUNDLE_KEY_IS_RETRY = "isRetry"
        const val ACTION_ID_SAVE_AS_DRAFT = "saveAsDraft"
        const val BUNDLE_KEY_LANG_CHANGE = "onLangChanged"
        const val BUNDLE_KEY_ALERT_OK_LABEL = "alertPositiveButton"
        /**
         * These three keys are plain val, unlike the const keys around them, so they are read
         * through the companion getter and are not inlined where they are used.
         */
        val BUNDLE_KEY_SELECTED_ID = "selectedId"
        val BUNDLE_KEY_SELECTED_VAL = "selectedVal"
        val BUNDLE_KEY_IS_GLOBAL_SEARCH = "isGlobalSearch"
        const val BUNDLE_KEY_FIELD_TYPE = "fieldType"
        const val BUNDLE_KEY_DEPT_ID = "deptId"

        const val ACTION_PHOTO_PICK = "Photo"
        const val ACTION_CAMERA_PICK = "Camera"
        const val ACTION_FILES_PICK = "Files"

        /**
         * The lowercase shape value and the capitalised conditional values differ only in case. An
         * equals comparison without ignoreCase therefore treats rectangle and Rectangle as
         * different values.
         */
        const val USER_LABEL_SHAPE_RECTANGLE = "rectangle"
        const val USER_LABEL_CONDITIONAL_VALUE_RECTANGLE = "Rectangle"
        const val USER_LABEL_CONDITIONAL_VALUE_ROUNDED = "Rounded"
        const val BUNDLE_KEY_TICKET_STATUS = "ticketStatus"

        const val ADD_TICKET = "submitTicket"
        const val ADD_TOPIC = "addTopic"

        /**
         * These text-to-speech and in-article search view names are plain strings, not Android
         * resource ids, so anything matched against them must use exactly the same spelling and
         * case.
         */
        const val ZDP_VIEW_ID_TEXT_TO_SPEECH_CONTAINER = "zpTextToSpeechContainer"
        const val ZDP_PLAY_BUTTON_HOLDER = "zpPlayButtonHolder"
        const val ZDP_TTS_RESET_ICON = "zpTtsResetIcon"
        const val ZDP_TTS_PLAY_ICON_BACKGROUND = "zpTtsPlayIconBackground"
        const val ZDP_TTS_PLAY_ICON = "zpTtsPlayIcon"
        const val ZDP_TTS_CANCEL_ICON = "zpTtsCancelIcon"
        const val ZDP_TTS_LISTEN_LABEL = "zpTtsListenLabel"
        const val ZDP_LISTEN_BUTTON_HOLDER = "zpListenButtonHolder"
        const val ZDP_TTS_LISTEN_ICON = "zpTtsListenIcon"
        const val ZDP_TTS_SPEECH_RATE_LABEL = "zpTtsSpeechRateLabel"

        const val ZDP_VIEW_ID_IN_ARTICLE_SEARCH_CONTAINER = "zpInArticleSearchContainer"
        const val ZDP_IN_ARTICLE_WORD_COUNT = "zpInArticleWordCount"
        const val ZDP_UP_ITEM_ICON = "zpUpItemIcon"
        const val ZDP_DOWN_ITEM_ICON = "zpDownItemIcon"
        const val ZDP_CLOSE_ITEM_ICON = "zpCloseItemIcon"
        const val ZDP_IN_ARTICLE_SEARCH_INPUT = "zpInArticleSearchInput"
        const val ZDP_SCROLL_VIEW = "scrollViewHolder"
    }
}
