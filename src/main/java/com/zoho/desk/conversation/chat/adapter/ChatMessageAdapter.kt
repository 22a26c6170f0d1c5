/*
 * Shows a paged list of NewChatModel items in a RecyclerView chat screen and gives each item
 * subtype its own row holder. getItemViewType maps the item's subtype to a view-type code.
 * onCreateViewHolder turns that code back into an inflated holder, unless the host's
 * getCustomHolder supplies one. The onBindViewHolder overloads then cast the item back to the
 * subtype that belongs to the holder and pass it on. These three methods must agree: a code from
 * getItemViewType must build a holder whose bind branch expects the same subtype, or the cast
 * throws. Item diffing uses the callback from ChatItemCallbacks, and the same actionListeners
 * object goes to most holders and to the custom-holder hook.
 */
package com.zoho.desk.conversation.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.NewChatModel
import com.zoho.desk.conversation.chat.ChatItemCallbacks
import com.zoho.desk.conversation.chat.holder.ActionHolder
import com.zoho.desk.conversation.chat.holder.ArticleHolder
import com.zoho.desk.conversation.chat.holder.AttachmentPreviewHolder
import com.zoho.desk.conversation.chat.holder.CardPagerHolder
import com.zoho.desk.conversation.chat.holder.FileAttachmentHolder
import com.zoho.desk.conversation.chat.holder.FileDownloadHolder
import com.zoho.desk.conversation.chat.holder.ImagePreviewHolder
import com.zoho.desk.conversation.chat.holder.InfoMessageViewHolder
import com.zoho.desk.conversation.chat.holder.LayoutChatHolder
import com.zoho.desk.conversation.chat.holder.LayoutMessageViewHolder
import com.zoho.desk.conversation.chat.holder.MoreAssistanceHolder
import com.zoho.desk.conversation.chat.holder.MultiLayoutHolder
import com.zoho.desk.conversation.chat.holder.NewInViewHolder
import com.zoho.desk.conversation.chat.holder.PlainViewHolder
import com.zoho.desk.conversation.chat.holder.SyncHolder
import com.zoho.desk.conversation.chat.holder.TextHolder
import com.zoho.desk.conversation.chat.holder.VideoPreviewHolder
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.gc.gc_base.Logger

/**
 * Items arrive through PagingDataAdapter, so getItem can return null for a position whose page is
 * not loaded yet when placeholders are enabled.
 */
internal class ChatMessageAdapter(
    private val actionListeners: ZDChatActionsInterface
) : PagingDataAdapter<NewChatModel, RecyclerView.ViewHolder>(ChatItemCallbacks.getItemCallback()) {

    var allowActions = false
    /**
     * RecyclerView calls this directly, and the payload overload reaches it through super when
     * there are no payloads. For example, an InMessage row got code 2, so its holder is a
     * NewInViewHolder and the item is cast back to InMessage.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the item to the type that getItemViewType pairs with that holder, so a
        // mismatch or a null item throws here. Holders not listed (AdapterItemHolder,
        // PlainViewHolder, AttachmentPreviewHolder, host-supplied ones of other types) are left
        // unbound.
        when (holder) {
            is LayoutMessageViewHolder -> holder.bind(getItem(position) as NewChatModel.OutMessage)
            is LayoutChatHolder -> holder.bind(getItem(position) as NewChatModel.LayoutOutMessage)
            is MultiLayoutHolder -> holder.bind(getItem(position) as NewChatModel.OutCarouselMessage)
            is NewInViewHolder -> holder.bind(getItem(position) as NewChatModel.InMessage)
            is CardPagerHolder -> holder.bind(getItem(position) as NewChatModel.InCardMessage)
            is VideoPreviewHolder -> holder.bind(getItem(position) as NewChatModel.InAudioAttachmentMessage)
            is FileAttachmentHolder -> holder.bind(getItem(position) as NewChatModel.InFileAttachmentMessage)
            is ActionHolder -> holder.bindActionMessage(getItem(position) as NewChatModel.ActionMessage)
            is InfoMessageViewHolder -> holder.bindInfo(getItem(position) as NewChatModel.InfoMessage)
            is TextHolder -> holder.bind(getItem(position) as NewChatModel.TextOutMessage)
            is ImagePreviewHolder -> holder.bind(getItem(position) as NewChatModel.OutAttachmentMessage)
            is FileDownloadHolder -> holder.bind(getItem(position) as NewChatModel.OutOtherAttachmentMessage)
            is ArticleHolder -> holder.bind(getItem(position) as NewChatModel.TextSingleArticleOutMessage)
            is SyncHolder -> holder.bindSyncMessage(getItem(position) as NewChatModel.SyncMessage)
            is MoreAssistanceHolder -> holder.bind(getItem(position) as NewChatModel.SubmitTicketOutMessage)
        }

    }

    /**
     * Non-empty payloads come with a change notification that carried a payload, such as one
     * produced by the item callback for a row already on screen. This lets a holder update only
     * the changed parts instead of redrawing the whole row.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // The base implementation forwards to the two-argument onBindViewHolder above, so an
            // empty payload list means a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // ActionHolder and InfoMessageViewHolder keep their current views, and SyncHolder
            // ignores the payloads and rebinds fully. Holders with no branch here,
            // MoreAssistanceHolder included, get no update on a payload change.
            when (holder) {
                is LayoutMessageViewHolder -> holder.bindPayloads(
                    payloads,
                    getItem(position) as NewChatModel.OutMessage
                )
                is LayoutChatHolder -> holder.bindPayloads(
                    payloads,
                    getItem(position) as NewChatModel.LayoutOutMessage
                )
                is MultiLayoutHolder -> holder.bindPayloads(
                    payloads,
                    getItem(position) as NewChatModel.OutCarouselMessage
                )
                is NewInViewHolder -> holder.bindPayloads(payloads,getItem(position) as NewChatModel.InMessage)
                is CardPagerHolder -> holder.bindPayloads(payloads,getItem(position) as NewChatModel.InCardMessage)
                is VideoPreviewHolder -> holder.bindPayloads(payloads,getItem(position) as NewChatModel.InAudioAttachmentMessage)
                is FileAttachmentHolder -> holder.bindPayloads(payloads, getItem(position) as NewChatModel.InFileAttachmentMessage)
                is ActionHolder -> return
                is InfoMessageViewHolder -> return
                is TextHolder -> holder.bindPayloads(payloads,getItem(position) as NewChatModel.TextOutMessage)
                is ImagePreviewHolder -> holder.bindPayloads(payloads,getItem(position) as NewChatModel.OutAttachmentMessage)
                is FileDownloadHolder -> holder.bindPayloads(payloads,getItem(position) as NewChatModel.OutOtherAttachmentMessage)
                is ArticleHolder -> holder.bindPayloads(payloads,getItem(position) as NewChatModel.TextSingleArticleOutMessage)
                is SyncHolder -> holder.bindSyncMessage(getItem(position) as NewChatModel.SyncMessage)
            }
        }
    }


    // View types are either small fixed codes or the layout id the holder inflates
    override fun getItemViewType(position: Int): Int {
        // In PagingDataAdapter, getItem also reports this position as accessed, which can trigger
        // loading of nearby pages.
        val item = getItem(position)
        // A null item is only logged. It then matches no typed branch, falls to else and gets the
        // generic adapter-item layout.
        if (item == null)
            Logger.checkAndLogMessage("getItemViewType/getItem returns null")
        // The first matching branch wins. Codes 1 to 5 are plain integers, while the rest are
        // layout resource ids. Android resource ids are large package-prefixed values, so the two
        // sets do not collide.
        return when {
            item is NewChatModel.OutMessage -> 1
            item is NewChatModel.LayoutOutMessage -> 5
            item is NewChatModel.OutCarouselMessage -> 3
            item is NewChatModel.InMessage -> 2
            item is NewChatModel.InCardMessage -> 4
            // For these rows the view type is the layout id itself, and onCreateViewHolder
            // inflates exactly that layout for the matching holder.
            item is NewChatModel.InAudioAttachmentMessage -> R.layout.zd_chat_attachment_audio
            item is NewChatModel.InFileAttachmentMessage-> R.layout.zd_chat_attachment_files
            item is NewChatModel.ActionMessage -> R.layout.chat_action_message
            item is NewChatModel.InfoMessage-> R.layout.zd_chat_item_info
            item is NewChatModel.TextOutMessage-> R.layout.chat_text_out_message
            item is NewChatModel.OutAttachmentMessage-> R.layout.chat_attachment_out_message
            item is NewChatModel.OutOtherAttachmentMessage-> R.layout.zd_chat_out_attachment_files
            item is NewChatModel.TextSingleArticleOutMessage-> R.layout.zd_chat_out_single_article
            item is NewChatModel.SyncMessage-> R.layout.zd_sync_view
            item is NewChatModel.SubmitTicketOutMessage-> R.layout.chat_submit_ticket_view
            // Space rows get a PlainViewHolder, which neither bind overload touches, so the row is
            // just the inflated spacer layout.
            item is NewChatModel.Space-> R.layout.zd_chat_item_bottom_space
            else -> R.layout.zd_chat_adapter_item
        }
    }

    /**
     * This runs once per new holder, not once per row, because RecyclerView reuses holders of the
     * same viewType for other rows. That is why everything row-specific happens in
     * onBindViewHolder. A custom holder returned for a code is bound here only if it is one of the
     * holder classes listed in the bind overloads.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating from the parent's context makes the rows use that context's theme.
        val layoutInflater = LayoutInflater.from(parent.context)
        // A holder supplied by the host takes precedence over the built-in ones
        return actionListeners.getCustomHolder(parent,viewType,actionListeners) ?: when (viewType) {
            // The small codes do not name a layout, so each branch picks its layout here.
            // Inflating with attachToRoot set to false gives the view the parent's layout params
            // and leaves attaching it to RecyclerView, which adds the view itself.
            1 -> LayoutMessageViewHolder(
                layoutInflater.inflate(R.layout.chat_out_message, parent, false), actionListeners
            )
            5 -> LayoutChatHolder(
                layoutInflater.inflate(R.layout.chat_layout_text_out_message, parent, false), actionListeners
            )
            3 -> MultiLayoutHolder(
                layoutInflater.inflate(R.layout.chat_carousel_out_message, parent, false), actionListeners
            )
            2 -> NewInViewHolder(
                layoutInflater.inflate(R.layout.chat_in_message, parent, false), actionListeners
            )
            4 -> CardPagerHolder(
                layoutInflater.inflate(R.layout.in_card_message, parent, false), actionListeners
            )
            R.layout.zd_chat_attachment -> AttachmentPreviewHolder(
                layoutInflater.inflate(R.layout.zd_chat_attachment, parent, false),
                actionListeners,
            )
            R.layout.zd_chat_attachment_audio -> VideoPreviewHolder(
                layoutInflater.inflate(R.layout.zd_chat_attachment_audio, parent, false),
                actionListeners
            )
            R.layout.zd_chat_attachment_files -> FileAttachmentHolder(
                layoutInflater.inflate(R.layout.zd_chat_attachment_files, parent, false),
                actionListeners
            )
            R.layout.chat_action_message -> {
                // ActionHolder and InfoMessageViewHolder are built without actionListeners, unlike
                // most holders here.
                ActionHolder(layoutInflater.inflate(R.layout.chat_action_message, parent, false))
            }
            R.layout.zd_chat_item_info -> {
                InfoMessageViewHolder(layoutInflater.inflate(R.layout.zd_chat_item_info, parent, false))
            }
            R.layout.chat_text_out_message -> {
                TextHolder(layoutInflater.inflate(R.layout.chat_text_out_message, parent, false), actionListeners)
            }
            R.layout.chat_attachment_out_message -> {
                ImagePreviewHolder(
                    layoutInflater.inflate(R.layout.chat_attachment_out_message, parent, false),
                    actionListeners
                )
            }
            R.layout.zd_chat_out_attachment_files -> {
                FileDownloadHolder(
                    layoutInflater.inflate(R.layout.zd_chat_out_attachment_files, parent, false),
                    actionListeners
                )
            }
            R.layout.zd_chat_out_single_article -> {
                ArticleHolder(
                    layoutInflater.inflate(R.layout.zd_chat_out_single_article, parent, false),
                    actionListeners
                )
            }
            R.layout.zd_sync_view -> {
                SyncHolder(
                    layoutInflater.inflate(R.layout.zd_sync_view, parent, false),
                    actionListeners
                )
            }
            R.layout.chat_submit_ticket_view -> {
                MoreAssistanceHolder(
                    layoutInflater.inflate(R.layout.chat_submit_ticket_view, parent, false),
                    actionListeners
                )
            }
            // Any code without a case, including the fallback code that getItemViewType gives to
            // null items, goes to the else branch below. That branch builds an AdapterItemHolder,
            // which onBindViewHolder leaves unbound.
            R.layout.zd_chat_item_bottom_space -> {
                PlainViewHolder(layoutInflater.inflate(R.layout.zd_chat_item_bottom_space, parent, false))
            }
            else -> AdapterItemHolder(layoutInflater.inflate(R.layout.zd_chat_adapter_item, parent, false))
        }
    }
}
