package com.zoho.desk.conversation.chat.interfaces;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Interface to send chat actions.
 */
public interface ZDChatActionsInterface {

    /**
     * Custom action callback.
     *
     * @param sessionId session id
     * @param messageId message id
     * @param action custom action
     * @param params parameters of the custom action
     */
    void onAction(String sessionId, String messageId, String action, HashMap<String, Object> params);


    /**
     * Custom action callback.
     *
     * @param message message the action belongs to
     * @param action custom action
     * @param params parameters of the custom action
     */
    void onAction(Message message, String action, HashMap<String, Object> params);


    /**
     * For data fetch.
     *
     * @param sessionId session id
     * @param messageId message id
     * @param action custom action
     * @param params parameters of the custom action
     * @param callback callback
     */
    void onDataFetch(String sessionId, String messageId, String action, HashMap<String, Object> params, Function1 callback);


    /**
     * Binds a message and its layout data into a holder. The overload below also gets the
     * RecyclerView partial-update payloads for the same position.
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, NewChatModel messageModel, Layout layoutDetail, ChatLayout chatLayout);


    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads, NewChatModel messageModel, Layout layoutDetail, ChatLayout chatLayout);


    /**
     * Get custom holder for view.
     *
     * @param parent view group parent
     * @param layoutType layout type
     * @param actionsInterface this
     * @return custom holder
     */
    RecyclerView.ViewHolder getCustomHolder(ViewGroup parent, int layoutType, ZDChatActionsInterface actionsInterface);


    /**
     * Abstract, so it serves only as a holder of static helpers for callers of this interface.
     */
    abstract class ActionsHelper {

        // Sends an action without parameters.
        public static void sendAction(ZDChatActionsInterface actionsInterface, String sessionId, String messageId, String action) {
            // A new empty map is made on every call, so a receiver that adds entries to it cannot
            // affect a later action.
            actionsInterface.onAction(sessionId, messageId, action, new HashMap<String, Object>());
        }
    }

}
