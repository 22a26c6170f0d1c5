/*
 * Base holder for one chat message row. The constructor finds the container, date and name views,
 * gives the date and name the hint colour, and sets the name to the YOU label. bind and
 * bindPayloads both store the model first, then call a subclass hook, set the date from the chat
 * and refresh the error view. That order matters because getMessageModel throws until a model has
 * been stored. When the chat status is "ERROR", the error view shows the chat's message, and
 * tapping it opens a bottom sheet for the message.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.List;

public abstract class BaseMessageHolder extends ErrorHolder {

    public final ZDChatActionsInterface actionListener;
    /**
     * Null until the first bind or bindPayloads call; read it through getMessageModel, which turns
     * a null into an exception.
     */
    public NewChatModel messageModel;
    public final TextView dateView;
    public final ViewGroup container;

    public BaseMessageHolder(View view, ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;
        container = view.findViewById(R.id.container);
        dateView = view.findViewById(R.id.date);
        TextView name = view.findViewById(R.id.name);

        dateView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.HINT));
        name.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.HINT));

        name.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.YOU));
    }

    /**
     * The model is stored before bindContent so the subclass and updateErrorView read the new
     * message rather than the previous one.
     */
    public final void bind(NewChatModel messageModel){
        this.messageModel = messageModel;
        Chat chat = getMessageModel().getMessage().getChat();
        bindContent();

        ZDUIUtil.INSTANCE.setDate(dateView, chat);

        updateErrorView();
    }

    public abstract void bindContent();

    /**
     * Runs the same sequence as bind, but calls refreshContent instead of bindContent.
     */
    public final void bindPayloads(List<Object> payloads, NewChatModel messageModel){
        this.messageModel = messageModel;
        Chat chat = getMessageModel().getMessage().getChat();
        refreshContent();

        ZDUIUtil.INSTANCE.setDate(dateView, chat);

        updateErrorView();
    }

    public abstract void refreshContent();

    public final ViewGroup getContainer() {
        return container;
    }

    public final TextView getDateView() {
        return dateView;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming "messageModel" if no bind has
     * run yet.
     */
    public final NewChatModel getMessageModel() {
        NewChatModel messageModel = this.messageModel;
        if (messageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageModel");
        }
        return messageModel;
    }

    public final void updateErrorView() {

        // The inflater is taken from the item's context now so the retry click can use it later to
        // build the bottom sheet.
        LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());

        Chat chat = getMessageModel().getMessage().getChat();
        // areEqual is null-safe, so a null status, like any value other than "ERROR", takes the
        // else branch and hides the error view.
        if (Intrinsics.areEqual(chat.getStatus(), "ERROR")) {
            View errorView = getErrorView();
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }

            TextView errorText = getErrorView();
            if (errorText != null) {
                errorText.setText(chat.getMessage());
            }

            // A new listener is set on every update; it captures this holder and the inflater.
            View.OnClickListener retryListener = (v) -> {
                BaseMessageHolder.onErrorRetryClick(this, layoutInflater, v);
            };

            errorText = getErrorView();
            if (errorText != null) {
                errorText.setOnClickListener(retryListener);
            }
        } else {
            View errorView = getErrorView();
            if (errorView != null) {
                errorView.setVisibility(TextView.GONE);
            }

        }
    }

    /**
     * Opens the bottom sheet with the holder's current model, using its container and action
     * listener.
     */
    public static final void onErrorRetryClick(BaseMessageHolder holder, LayoutInflater layoutInflater, View v) {
        ZDUIUtil.INSTANCE.openBottomSheet(holder.getMessageModel(),
                layoutInflater, holder.container, true,
                holder.actionListener);
    }

}
