/*
 * Models each chat row as one of a closed set of variants, each wrapping a single Message together
 * with isTop and isBottom flags. Every variant is a data class that overrides the three
 * constructor properties, so its generated equals, hashCode, copy and toString are built from
 * those three values only. The display flags declared in the base body, and SyncMessage's counter,
 * are not constructor properties. They are therefore left out of equality, and copy() resets them
 * to their defaults.
 */
package com.zoho.desk.conversation.chat

import com.zoho.desk.conversation.pojo.Message

/**
 * The constructor is private, so only the variants nested inside this class can extend it.
 */
sealed class NewChatModel private constructor(open var message: Message, open var isTop: Boolean, open var isBottom: Boolean) {

    /**
     * These flags default to false and are not part of any variant's equals or hashCode. They must
     * be set again after copy(), because the new instance starts at false.
     */
    var isCanShowDate = false
    var isCanShowActor = false

    var isClickable = false

    /**
     * isTop and isBottom default to false. A variant built from a Message alone is therefore
     * neither top nor bottom until the caller sets them.
     */
    data class InMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class InCardMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class OutMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class LayoutOutMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class OutListMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class OutCarouselMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class OutAttachmentMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class OutOtherAttachmentMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class InAudioAttachmentMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class InFileAttachmentMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class ActionMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class InfoMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class TextOutMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class TextSingleArticleOutMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class Space(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    data class SubmitTicketOutMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom)
    /**
     * syncCount sits in the class body rather than the constructor. Two SyncMessage instances with
     * equal message, isTop and isBottom compare equal even when their counts differ.
     */
    data class SyncMessage(override var message: Message, override var isTop: Boolean = false, override var isBottom: Boolean = false) : NewChatModel(message, isTop, isBottom) {
        var syncCount = 0L
    }

}
