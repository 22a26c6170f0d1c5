/*
 * Gathers fixed strings, and one Int, into five holders: Common, Home, KB, Community and Tickets.
 * Each holder is a nested class whose companion object holds const vals, so callers read a value
 * as ZDPConstants.Tickets.BUNDLE_KEY_TICKET_ID without creating any instance. Nothing here holds
 * state or needs a call order. A value matters only because code that writes a key and code that
 * reads it must use the same exact, case-sensitive string.
 */
package com.zoho.desk.asap.common.utils

/**
 * The outer class has no members of its own. The holders are nested rather than inner classes, so
 * reaching them never needs an outer instance.
 */
class ZDPConstants {

    class Common {
        /**
         * Each const val is a compile-time constant that Kotlin copies into the code that reads
         * it. Changing a value therefore needs every module that uses it to be rebuilt, or that
         * module keeps the old text.
         */
        companion object {
            const val AUDIO_TO_SHARE = "audioToShare"
            const val MODULE_SUBMIT_TICKET: String = "submitTicket"
            const val MODULE_TICKETS: String = "tickets"
            const val MODULE_COMMUNITY: String = "community"
            const val MODULE_KB: String = "kb"
            const val LOADER_WITH_BG = "TintedLoaderWithBG"
            const val ZDP_FIND_TEXT = "findText"
            const val ZDP_SHARE = "share"
            const val IS_PREVIEW = "isPreview"
            const val IS_ATTACHMENT_PREVIEW = "isAttachmentPreview"
            const val BUNDLE_KEY_SCREEN_ID = "screenId"
            const val BUNDLE_KEY_FILE_SIZE = "fileSize"
            const val BUNDLE_KEY_IS_PASS_ON = "isPassOn"
            const val BUNDLE_KEY_SORT_OPTION = "sortOption"
            const val REQ_KEY_SIDE_MENU = "regKeySideMenu"
            /**
             * Digit-only values here are Strings, not Ints. Comparing one against a number, or
             * against text with extra spaces, never matches.
             */
            const val MENU_HEADING = "11101"
            const val LAYOUT_PASS_ON_RES = "layoutPassOnRes"
            /**
             * The sort-option codes are 122333 here, 122334 and 122335 in Community, and 122336
             * and 122337 in Tickets. None repeats across holders, so one code names one option
             * even when the holders are mixed.
             */
            const val SORT_OPTION_RELEVANCE = "122333"
            const val REQ_KEY_KEY = "key"
            const val REQ_KEY_INDEX = "index"

            const val REQ_KEY_IS_NESTED = "isNested"
            /**
             * This is the only Int in Common; every other value in this holder is a String.
             */
            const val SEARCH_SHOWING_LIMIT = 5

            // Back stack key for going back to respective fragments
            const val RESUME_FRM_BACK_STACK = "resumeFromBackStack"
            /**
             * The layout and department keys add a suffix to the base key, so the three are
             * separate entries and none overwrites another.
             */
            const val RESUME_FRM_BACK_STACK_LAYOUT = "resumeFromBackStackLayout"
            const val RESUME_FRM_BACK_STACK_DEPT = "resumeFromBackStackDepartment"
        }
    }

    class Home {
        companion object {

            const val TICKETS_WIDGET_REFRESH = "ticketsWidgetRefresh"

        }
    }

    class KB {
        companion object {

            const val BUNDLE_KEY_ARTICLE_PERMALINK = "articlePermalink"

            const val RES_TO_SUB_CATEG = "resToSubCateg"

            const val IS_CATEGORY = "isCategory"

        }
    }

    class Community {
        companion object {
            /**
             * REQ_KEY_COMMUNITY_CATEG_ID below is a different string, reqCommunityCategId, so
             * values stored under one key are not found under the other.
             */
            const val COMMUNITY_CATEG_ID = "communityCategId"
            const val COMMUNITY_SUB_CATEGORY_ID = "communitySubCategoryId"
            const val SORT_OPTION_PUBLISH_DATE_NEW = "122334"
            const val SORT_OPTION_PUBLISH_DATE_OLD = "122335"


            const val BUNDLE_KEY_USER_ID = "userId"
            const val BUNDLE_KEY_TAGS_VIEW_HAS_FOCUS = "tagsViewHasFocus"
            const val BUNDLE_KEY_IS_UN_REPLIED_FILTER_ALLOWED = "isUnRepliedPost"
            const val BUNDLE_KEY_IS_STATUS_ALLOWED = "isStatusAllowed"
            const val COMMUNITY_TOPIC_VIEW = "topicView"
            const val SELECTED_TAG = "selectedTag"
            const val COMMENT_TIME = "commentTime"
            const val BUNDLE_KEY_ADD_TOPIC_RES = "addTopicRes"
            const val BUNDLE_KEY_COMMUNITY_PASS_ON = "communityPasson"
            const val AWAITING_APPROVAL = "AWAITINGAPPROVAL"
            const val REG_KEY_COMMUNITY_SUB_CATEGORIES = "regKeySubCategories"
            const val REQ_KEY_COMMUNITY_CATEG_ID = "reqCommunityCategId"

            const val IS_ADD_TOPIC = "isAddTopic"
            const val IS_FRM_CATEG = "isFromCateg"
            /**
             * This holds the same text, isPreview, as Common.IS_PREVIEW, so both constants name
             * one key. Changing either one alone splits them.
             */
            const val IS_PREVIEW = "isPreview"

            const val TOPIC_ID = "topicId"

        }
    }

    class Tickets {
        companion object {

            const val BUNDLE_KEY_ACCOUNT_ID = "accountId"
            const val BUNDLE_KEY_DEPT_ID = "departmentId"
            const val BUNDLE_KEY_DEPT_NAME = "departmentName"
            const val BUNDLE_KEY_ACCOUNT_NAME = "accountName"
            const val BUNDLE_KEY_SELECTED_VALUES = "selectedValues"
            const val BUNDLE_KEY_SELECTED_ID = "selectedId"
            const val BUNDLE_KEY_LAYOUT_ID = "layoutId"
            const val BUNDLE_KEY_TICKET_PROPERTIES = "ticketPropertiesReqKey"
            const val BUNDLE_KEY_TICKET_NUM = "ticketNumber"
            const val BUNDLE_KEY_TICKET_ID = "ticketId"
            const val BUNDLE_KEY_TICKET_CHANNEL = "ticketChannel"
            const val BUNDLE_KEY_STATUS = "ticketStatus"
            const val BUNDLE_KEY_IS_CLOSED = "isClosed"
            const val BUNDLE_KEY_IS_LOOK_UP = "isLookup"
            const val BUNDLE_KEY_IS_ON_HOLD = "isOnHold"
            const val BUNDLE_KEY_NESTED_MAP = "nestedMap"
            const val BUNDLE_KEY_TICKET = "ticketDetails"
            const val BUNDLE_KEY_STATUS_UPDATE = "ticketStatusUpdate"
            const val BUNDLE_KEY_FIELD_NAME = "fieldApiName"
            /**
             * Unlike the other BUNDLE_KEY values, this one is a digit string rather than a word.
             */
            const val BUNDLE_KEY_SHOW_ALL_ID = "123001"
            const val BUNDLE_KEY_ADD_TICKET_RES = "addTicketRes"
            const val BUNDLE_KEY_ADD_TICKET_RES_LAYOUT = "addTicketResLayout"
            const val BUNDLE_KEY_ADD_TICKET_RES_DEPT = "addTicketResDept"

            const val SORT_OPTION_CREATED_TIME = "122336"
            const val SORT_OPTION_MODIFIED_TIME = "122337"

            const val KEY_CREATED_TIME = "createdTime"
            const val KEY_ON_HOLD_TIME = "onHoldTime"
            const val FIELD_NAME_CHANNEL = "channel"
            const val FIELD_NAME_CATEGORY = "category"
            const val FIELD_NAME_SUB_CATEGORY = "subCategory"
            const val FIELD_NAME_PRODUCT_ID = "productId"
            /**
             * This has the same text, accountId, as BUNDLE_KEY_ACCOUNT_ID, so the two are
             * interchangeable wherever a plain string is compared.
             */
            const val FIELD_NAME_ACCOUNT_ID = "accountId"
            const val FIELD_NAME_CLASSIFICATION = "classification"
            const val FIELD_NAME_ASSIGNEE_ID = "assigneeId"
            const val FIELD_NAME_CONTACT_ID = "contactId"
            const val FIELD_NAME_CONTACT_NAME = "contactName"
            const val FIELD_NAME_LANG = "language"
            const val FIELD_NAME_EMAIL = "email"
            const val FIELD_NAME_PHONE = "phone"
            const val FIELD_NAME_PRIORITY = "priority"
            const val FIELD_NAME_DESC = "description"
            const val ACCOUNTS_ID = "1003"
            const val DEPARTMENTS_ID = "1002"
            /**
             * The hyphens are part of the value, so the bare word None is a different string.
             */
            const val PICK_LIST_NONE_CHECK = "-None-"
            const val NEED_POP_ON_BACK_PRESS = "needPopOnBackPress"
            const val IS_DEPT_CLOSED = "isDeptFinished"
            const val IS_LAYOUT_FINISHED = "isLayoutFinished"
            const val DUP_TICKET_FOUND = "duplicateTicketFound"
            const val CONTACTS_DATA_TO_CONVERSATION = "contactsDataToConversation"

            /**
             * This repeats FIELD_NAME_DESC, and TICKET_FIELD_CONTACT_ID repeats
             * FIELD_NAME_CONTACT_ID. Keep each pair equal, or matching on one of them stops
             * working.
             */
            const val TICKET_FIELD_DESCRIPTION = "description"
            const val TICKET_FIELD_DUE_DATE = "dueDate"
            const val TICKET_FIELD_SUBJECT = "subject"
            const val TICKET_FIELD_RESOLUTION = "resolution"
            const val TICKET_FIELD_STATUS = "status"
            const val TICKET_FIELD_CONTACT_ID = "contactId"
            /**
             * Unlike the camelCase keys, this value is capitalised and plural, and any equality
             * test on it is case-sensitive.
             */
            const val TICKET_CHANNEL_FORUM = "Forums"

        }
    }

}
