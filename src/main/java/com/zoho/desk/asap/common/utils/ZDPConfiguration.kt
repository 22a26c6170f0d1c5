/*
 * Holds a fixed set of Boolean feature switches that can only be created through the nested
 * Builder, because the constructor is private. Callers create a Builder, chain any setters they
 * need, then call build(), which copies the Builder's current flags into a new instance whose
 * properties are read-only. Since build() passes every flag explicitly, the constructor's own
 * default values are never applied to a built configuration. The Builder's field initialisers
 * decide the defaults instead.
 */
package com.zoho.desk.asap.common.utils

class ZDPConfiguration private constructor(
    val isSideMenuEnabled: Boolean = true,
    val isLangChooserEnabled: Boolean = true,
    val isPoweredByFooterEnabled: Boolean = true,
    val isGlobalSearchEnabled: Boolean = true,
    val isKBEnabled: Boolean = true,
    val isCommunityEnabled: Boolean = true,
    val isSubmitTicketEnabled: Boolean = true,
    val isAddTopicEnabled: Boolean = true,
    val isMyTicketsEnabled: Boolean = true,
    val isLiveChatEnabled: Boolean = true,
    val isChatBotEnabled: Boolean = true,
    val isShareEnabled: Boolean = true,
    val isAttachmentDownloadEnabled: Boolean = true,
    val isAttachmentUploadEnabled: Boolean = true,
    val isInArticleSearchEnabled: Boolean = false,
    val isTextToSpeechEnabled: Boolean = false,
    val isModuleBasedSearchEnabled: Boolean = false
) {
    /**
     * A mutable collector for the flags. Each setter returns this same Builder through apply, so
     * calls can be chained, and a later call for the same flag overwrites an earlier one. One
     * Builder can build several configurations, and each one is a snapshot of the flags at the
     * moment build() is called.
     */
    class Builder {

        private var isSideMenuEnabled: Boolean = true
        private var isLangChooserEnabled: Boolean = true
        private var isPoweredByFooterEnabled: Boolean = true
        private var isGlobalSearchEnabled: Boolean = true
        private var isKBEnabled: Boolean = true
        private var isCommunityEnabled: Boolean = true
        private var isSubmitTicketEnabled: Boolean = true
        private var isAddTopicEnabled: Boolean = true
        private var isMyTicketsEnabled: Boolean = true
        private var isLiveChatEnabled: Boolean = true
        private var isChatBotEnabled: Boolean = true
        private var isShareEnabled: Boolean = true
        private var isAttachmentDownloadEnabled: Boolean = true
        private var isAttachmentUploadEnabled: Boolean = true
        /**
         * In-article search and text-to-speech start as true here, while the constructor defaults
         * them to false. Because build() supplies both values, a Builder left untouched produces
         * true for both. Module-based search starts as false in both places.
         */
        private var isInArticleSearchEnabled = true
        private var isTextToSpeechEnabled = true
        private var isModuleBasedSearchEnabled = false

        fun isSideMenuEnabled(isSideMenuEnabled: Boolean) = apply {
            this.isSideMenuEnabled = isSideMenuEnabled
        }

        fun isLangChooserEnabled(isLangChooserEnabled: Boolean) = apply {
            this.isLangChooserEnabled = isLangChooserEnabled
        }

        fun isPoweredByFooterEnabled(isPoweredByFooterEnabled: Boolean) = apply {
            this.isPoweredByFooterEnabled = isPoweredByFooterEnabled
        }

        fun isGlobalSearchEnabled(isGlobalSearchEnabled: Boolean) = apply {
            this.isGlobalSearchEnabled = isGlobalSearchEnabled
        }

        fun isKBEnabled(isKBEnabled: Boolean) = apply {
            this.isKBEnabled = isKBEnabled
        }

        fun isCommunityEnabled(isCommunityEnabled: Boolean) = apply {
            this.isCommunityEnabled = isCommunityEnabled
        }

        fun isSubmitTicketEnabled(isSubmitTicketEnabled: Boolean) = apply {
            this.isSubmitTicketEnabled = isSubmitTicketEnabled
        }

        fun isAddTopicEnabled(isAddTopicEnabled: Boolean) = apply {
            this.isAddTopicEnabled = isAddTopicEnabled
        }

        fun isMyTicketsEnabled(isMyTicketsEnabled: Boolean) = apply {
            this.isMyTicketsEnabled = isMyTicketsEnabled
        }

        fun isLiveChatEnabled(isLiveChatEnabled: Boolean) = apply {
            this.isLiveChatEnabled = isLiveChatEnabled
        }

        fun isChatBotEnabled(isChatBotEnabled: Boolean) = apply {
            this.isChatBotEnabled = isChatBotEnabled
        }

        fun isShareEnabled(isShareEnabled: Boolean) = apply {
            this.isShareEnabled = isShareEnabled
        }

        fun isAttachmentDownloadEnabled(isAttachmentDownloadEnabled: Boolean) = apply {
            this.isAttachmentDownloadEnabled = isAttachmentDownloadEnabled
        }

        fun isAttachmentUploadEnabled(isAttachmentUploadEnabled: Boolean) = apply {
            this.isAttachmentUploadEnabled = isAttachmentUploadEnabled
        }

        fun isInArticleSearchEnabled(isInArticleSearchEnabled: Boolean) = apply {
            this.isInArticleSearchEnabled = isInArticleSearchEnabled
        }

        fun isTextToSpeechEnabled(isTextToSpeechEnabled: Boolean) = apply {
            this.isTextToSpeechEnabled = isTextToSpeechEnabled
        }
        fun isModuleBasedSearchEnabled(isModuleBasedSearchEnabled: Boolean) = apply {
            this.isModuleBasedSearchEnabled = isModuleBasedSearchEnabled
        }

        /**
         * The arguments are positional and all 17 are Boolean, so their order must match the
         * constructor's parameter order exactly. A swapped pair would still compile and would
         * quietly give one flag another flag's value. For example, with no setters called, the
         * result has every flag true except isModuleBasedSearchEnabled.
         */
        fun build() = ZDPConfiguration(
            isSideMenuEnabled,
            isLangChooserEnabled, isPoweredByFooterEnabled, isGlobalSearchEnabled,
            isKBEnabled, isCommunityEnabled, isSubmitTicketEnabled,
            isAddTopicEnabled, isMyTicketsEnabled, isLiveChatEnabled, isChatBotEnabled, isShareEnabled,
            isAttachmentDownloadEnabled,isAttachmentUploadEnabled, isInArticleSearchEnabled,
            isTextToSpeechEnabled, isModuleBasedSearchEnabled
        )
    }

}
