/*
 * Binds the parts that every chat bubble shares: sender name, actor picture, time stamp and an
 * error line. Subclasses supply only the message body. bind and bindPayloads store the
 * NewChatModel and reduce its clickable flag first. Then they run bindHeader, then bindErrorState,
 * and last the subclass's content method. That order matters, because bindErrorState and
 * subclasses read the model, and bindErrorState reads the updated flag. Visibility follows the
 * model's top, bottom and skipped flags from ZDSkipUtil, so consecutive bubbles can share a name
 * or time. The error line's look and behaviour depend on the chat status being "ERROR".
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ZDSkipUtil;
import com.zoho.desk.conversation.pojo.Actor;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.List;
import java.util.Locale;

public abstract class BaseChatViewHolder extends ErrorHolder {
    /**
     * Set by bind or bindPayloads; getMessageModel throws if it is read before either has run.
     */
    public NewChatModel messageModel;
    public final ZDChatActionsInterface actionListener;
    public final TextView senderNameView;
    public final TextView dateView;
    public final ImageView actorPictureView;
    public final ViewGroup containerView;

    /**
     * Static helper used by the error view's click listener; it opens the bottom sheet for the
     * current model inside the container view and passes the holder's action listener along.
     */
    public static final void openErrorBottomSheet(BaseChatViewHolder baseChatViewHolder,
                                       LayoutInflater inflater, View it) {
        Intrinsics.checkNotNullParameter(baseChatViewHolder, "this$0");
        ZDUIUtil.INSTANCE.openBottomSheet(baseChatViewHolder.getMessageModel(), inflater, baseChatViewHolder.getContainer(), true, baseChatViewHolder.actionListener);
    }

    public final void bind(NewChatModel messageModel) {
        Intrinsics.checkNotNullParameter(messageModel, "messageModel");
        this.messageModel = messageModel;
        Chat chat = messageModel.getMessage().getChat();
        // Clickable stays true only if it already was and this is the bottom bubble of its group,
        // e.g. true and not bottom gives false.
        messageModel.setClickable(messageModel.isClickable() && messageModel.isBottom());
        this.bindHeader();
        this.bindErrorState();
        this.bindContent();
    }

    public final void bindPayloads(List payloads, NewChatModel messageModel) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Intrinsics.checkNotNullParameter(messageModel, "messageModel");
        this.messageModel = messageModel;
        Chat chat = messageModel.getMessage().getChat();
        // The payload path also turns clickable off for a skipped model, which the full bind does
        // not do.
        messageModel.setClickable(messageModel.isClickable() && messageModel.isBottom()
                && !ZDSkipUtil.Companion.isSkipped(messageModel));
        this.bindHeader();
        this.bindErrorState();
        this.bindPayloadContent();
    }

    public abstract void bindContent();

    public abstract void bindPayloadContent();

    /**
     * Three cases: an error on a skipped model shows the text and makes it tappable to open the
     * bottom sheet; an error on a clickable model shows the text in the error colour; anything
     * else hides the error view.
     */
    public final void bindErrorState() {
        Chat chat = this.getMessageModel().getMessage().getChat();
        if (Intrinsics.areEqual(chat.getStatus(), "ERROR") && ZDSkipUtil.Companion.isSkipped(this.getMessageModel())) {
            final LayoutInflater layoutInflater = LayoutInflater.from(this.itemView.getContext());
            TextView errorView = this.getErrorView();
            // getErrorView may return null for layouts without an error view, and then nothing is
            // shown.
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText((CharSequence)chat.getMessage());
                // The inflater is taken from the item's context once and captured, so each tap
                // reuses it.
                errorView.setOnClickListener((it) -> {
                    openErrorBottomSheet(this, layoutInflater, it);
                });
                errorView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR));

            }
        } else if (Intrinsics.areEqual(chat.getStatus(), "ERROR") && this.getMessageModel().isClickable()) {
            TextView errorView = this.getErrorView();
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText((CharSequence)chat.getMessage());
                errorView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR));

            }
        } else {
            TextView errorView = this.getErrorView();
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public final void bindHeader() {
        Message message = this.getMessageModel().getMessage();
        Chat chat = message.getChat();
        TextView senderNameView = this.senderNameView;
        boolean showName = false;
        // The name is shown only on the top bubble of a group, and only when the actor has a
        // non-empty name.
        if (this.getMessageModel().isTop()) {
            Actor actor = message.getActor();
            CharSequence name = actor == null ? null : actor.getName();
            showName = name != null && name.length() > 0;
        }
        senderNameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        Actor nameActor = message.getActor();
        String senderName = nameActor == null ? null : nameActor.getName();
        // The text is set even when the view is hidden; a missing actor or name gives an empty
        // string.
        senderNameView.setText(senderName == null ? "" : senderName);
        senderNameView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));

        ImageView actorPictureView = this.actorPictureView;
        // The picture shows on the top bubble or on a skipped model, and is hidden otherwise.
        actorPictureView.setVisibility(!this.getMessageModel().isTop()
                && !ZDSkipUtil.Companion.isSkipped(this.getMessageModel()) ? View.GONE : View.VISIBLE);
        Actor photoActor = message.getActor();
        if (photoActor != null) {
            String photoUrl = photoActor.getPhotoUrl();
            if (photoUrl != null) {
                // A non-empty URL is loaded with Glide. An empty one falls back to a drawable
                // picked by actor type. A null actor or null URL leaves the view as it is.
                if (photoUrl.length() > 0) {
                    Glide.with(actorPictureView)
                            .load(photoUrl)
                            .into(actorPictureView);
                } else {
                    Actor typeActor = message.getActor();
                    String type;
                    String actorType;
                    if (typeActor != null && (type = typeActor.getType()) != null) {
                        // Locale.ROOT lowercases the same way on any device locale, so "END_USER"
                        // also matches "end_user".
                        actorType = type.toLowerCase(Locale.ROOT);
                    } else {
                        actorType = null;
                    }

                    if (Intrinsics.areEqual(actorType, "end_user")) {
                        actorPictureView.setImageResource(R.drawable.zd_gc_bot);
                    } else {
                        actorPictureView.setImageDrawable(null);
                    }
                }
            }
        }

        TextView dateView = this.dateView;
        // The time shows on the bottom bubble of a group or on a skipped model.
        dateView.setVisibility(this.getMessageModel().isBottom()
                || ZDSkipUtil.Companion.isSkipped(this.getMessageModel()) ? View.VISIBLE : View.GONE);
        // A message with an empty id gets no time; otherwise the created time is formatted as
        // 12-hour "hh:mm a", e.g. 14:05 becomes "02:05 PM".
        dateView.setText(chat.getMessageId().length() > 0
                ? ZDDateUtil.INSTANCE.convertMillisToString(chat.getCreatedTime(), "hh:mm a") : "");
        dateView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
    }


    public BaseChatViewHolder(View view, ZDChatActionsInterface actionListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(actionListener, "actionListener");
        this.actionListener = actionListener;
        // Each lookup is checked, so an item layout without sender_name, date, actor_picture or
        // container fails here with an exception instead of later.
        View textView = this.itemView.findViewById(R.id.sender_name);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.sender_name)");
        this.senderNameView = (TextView)textView;
        textView = this.itemView.findViewById(R.id.date);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.date)");
        this.dateView = (TextView)textView;
        textView = this.itemView.findViewById(R.id.actor_picture);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.actor_picture)");
        this.actorPictureView = (ImageView)textView;
        ViewGroup containerView = (ViewGroup)this.itemView.findViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.container)");
        this.containerView = containerView;
    }

    public ViewGroup getContainer() {
        return this.containerView;
    }

    public final ZDChatActionsInterface getActionListener() {
        return this.actionListener;
    }

    public final NewChatModel getMessageModel() {
        NewChatModel messageModel = this.messageModel;
        // Mirrors a Kotlin lateinit property: reading before bind throws
        // UninitializedPropertyAccessException.
        if (messageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageModel");
        }
        return messageModel;
    }

    public final TextView getDateView() {
        return this.dateView;
    }
}
