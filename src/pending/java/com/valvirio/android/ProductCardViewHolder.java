/*
 * Binds a chat message whose meta holds a display card into a card row: a horizontal list of
 * element images with a page indicator, a title and subtitle, a time label and a vertical list of
 * action buttons. ImagesAdapter writes the holder's selectedImagePosition when image scrolling
 * stops, and ActionsAdapter reads it to choose the element an action targets. A client action tap
 * stores a loading entry through ActionStorage and calls handleCustomAction, and the callback
 * replaces that entry with a success or failure. While an entry is loading, binding restarts a
 * countdown for the remaining timeout, and onFinish marks the entry timed out. Both adapters are
 * created in bind.
 */
package com.valvirio.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p;

import com.zoho.commons.PagerScrollingIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.MobilistenFlexboxLayout;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

/**
 * One card row: the constructor looks up and styles its views once, and bind fills them per
 * message, resetting the action list, the scroll position and visibilities that a recycled row
 * would otherwise carry over.
 */
public class ProductCardViewHolder extends BaseMessageViewHolder {
    private ConstraintLayout singleProductCard, textParentLayout;
    private LinearLayout imagesListParent;
    private RecyclerView imagesRecyclerView;
    private LinearLayoutManager imagesLayoutManager;
    private TextView productText, titleText, subTitleText, timeText, descriptionTimeText;
    private RecyclerView actionsRecyclerView;
    private LinearLayoutManager actionsLayoutManager;
    private MobilistenFlexboxLayout flexDescriptionLayout;
    private LinearLayout scrollingIndicatorParent;
    /**
     * Index of the image element that actions apply to. The scroll listener writes it when
     * scrolling goes idle, bind resets it to 0 whenever the card has elements, and ActionsAdapter
     * reads it both when binding and when handling a tap.
     */
    private int selectedImagePosition = 0;
    private ImagesAdapter imagesAdapter;
    private ActionsAdapter actionsAdapter;
    /**
     * Receives image taps, together with the message and the tapped adapter position.
     */
    private CardActionListener clickListener;
    /**
     * Only one scroll listener is kept registered on imagesRecyclerView: each image bind removes
     * the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener imagesScrollListener;
    /**
     * Static, so countdowns outlive a single holder or adapter. Keys join message id, client
     * action name, label and name with '|', for example "m1|pay|Pay|buy", so a later bind of the
     * same action can find and cancel the timer it started before.
     */
    private static final Hashtable<String, ActionCountDownTimer> actionTimers = new Hashtable<String, ActionCountDownTimer>();
    /**
     * Looks up every child view once and applies the width, backgrounds, typefaces and layout
     * managers. The layout managers are attached to their lists only in bind, and pClickListener
     * is kept for image taps.
     */
    public ProductCardViewHolder(View rowView, boolean shouldShowMessageOperatorLogo, CardActionListener pClickListener) {
        super(rowView, shouldShowMessageOperatorLogo);
        clickListener = pClickListener;
        singleProductCard = rowView.findViewById(R.id.siq_chat_card_type_single_product);
        ConstraintLayout.b layoutParams = (ConstraintLayout.b) singleProductCard.getLayoutParams();
        // The card's layout width is replaced with the value from getCardWidth().
        layoutParams.width = getCardWidth();
        singleProductCard.setLayoutParams(layoutParams);
        textParentLayout = rowView.findViewById(R.id.siq_chat_card_text_parent);
        textParentLayout.setBackground(ColorUtil.buildBackground(0, ColorUtil.resolveColor(textParentLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DisplayUtils.toDp(12f), 0, 0));
        imagesListParent = rowView.findViewById(R.id.siq_chat_card_images_list_parent);
        imagesListParent.setBackground(ColorUtil.buildBackground(0, ColorUtil.resolveColor(imagesListParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DisplayUtils.toDp(12f), 0, 0));
        flexDescriptionLayout = rowView.findViewById(R.id.siq_single_product_flex_description_layout);
        scrollingIndicatorParent = rowView.findViewById(R.id.scrollingIndicatorParent);
        scrollingIndicatorParent.setBackground(ColorUtil.buildBackground(0, ColorUtil.resolveColor(scrollingIndicatorParent.getContext(), R.attr.siq_scrollingindicator_backgroundcolor), DisplayUtils.toDp(12f), 0, 0));
        imagesRecyclerView = imagesListParent.findViewById(R.id.siq_chat_card_images_list);
        // Images scroll horizontally and are not reversed, while the actions list below uses the
        // default vertical orientation.
        imagesLayoutManager = new LinearLayoutManager(imagesRecyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        p snapHelper = new p();
        snapHelper.b(imagesRecyclerView);
        productText = rowView.findViewById(R.id.siq_single_product_card_text);
        productText.setTypeface(DisplayUtils.getRegularTypeface());
        applyTextStyle(productText);
        titleText = rowView.findViewById(R.id.siq_chat_card_title_text);
        titleText.setTypeface(DisplayUtils.getBoldTypeface());
        subTitleText = rowView.findViewById(R.id.siq_chat_card_subtitle_text);
        subTitleText.setTypeface(DisplayUtils.getRegularTypeface());
        actionsRecyclerView = rowView.findViewById(R.id.siq_chat_card_actions_list);
        // Tints the actions list background with the theme button color; SRC_ATOP keeps the
        // drawable's shape and replaces only its color.
        actionsRecyclerView.getBackground().setColorFilter(ColorUtil.resolveColor(actionsRecyclerView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsRecyclerView.getContext());
        applyTextStyle(productText);
        applyTextStyle(subTitleText);
        // There are two time labels, and bind shows one of them depending on whether the card has
        // a title or a subtitle.
        timeText = rowView.findViewById(R.id.siq_single_product_flex_timetextview);
        timeText.setTypeface(DisplayUtils.getRegularTypeface());
        descriptionTimeText = rowView.findViewById(R.id.siq_single_product_flex_description_timetextview);
        descriptionTimeText.setTypeface(DisplayUtils.getRegularTypeface());
    }
    /**
     * Fills the row for one message. The action list is cleared before the display card check, so
     * even a message without a card never shows a previous message's actions. Images, title and
     * time-label visibility change only when the message has a display card, while the time text
     * is set in every case.
     */
    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);
        MessagesAdapter.s(productText, message.getMessage(), formatMessageText);
        actionsRecyclerView.setAdapter(null);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Element> elements = message.getMeta().getDisplayCard().getElements();
            if(elements != null && elements.size() > 0){
                // A fresh adapter is attached only when the card has at least one element; with a
                // null or empty list the image list is cleared.
                imagesRecyclerView.setLayoutManager(imagesLayoutManager);
                imagesAdapter = new ImagesAdapter(message.getMeta().getDisplayCard(), message);
                imagesRecyclerView.setAdapter(imagesAdapter);
                // Starting at the first image and resetting selectedImagePosition keeps the
                // visible image and the element used by actions in step, since a recycled holder
                // still holds the previous card's position.
                imagesRecyclerView.scrollToPosition(0);
                selectedImagePosition = 0;
                PagerScrollingIndicator scrollingIndicator = itemView.findViewById(R.id.scrollingIndicator);
                // When MobilistenUtil.f() is true the indicator is mirrored by rotating it 180
                // degrees about its vertical axis. Otherwise rotation goes back to 0, so a
                // recycled row does not stay mirrored.
                if (MobilistenUtil.f()) {
                    scrollingIndicator.setRotationY(180f);
                } else {
                    scrollingIndicator.setRotationY(0);
                }
                scrollingIndicator.d(imagesRecyclerView);
                scrollingIndicatorParent.setVisibility(View.VISIBLE);
            } else {
                // The indicator container is hidden together with the emptied list.
                imagesRecyclerView.setAdapter(null);
                scrollingIndicatorParent.setVisibility(View.GONE);
            }
            String title = message.getMeta().getDisplayCard().getTitle();
            // The title is written when present and cleared otherwise.
            if(title != null){MessagesAdapter.s(titleText, title, true);}else{titleText.setText("");}
            String description = message.getMeta().getDisplayCard().getSubTitle();
            ViewGroup.MarginLayoutParams flexCardLayoutParams = (ViewGroup.MarginLayoutParams) flexDescriptionLayout.getLayoutParams();
            // A subtitle pushes the description block down by DisplayUtils.toDp(10); without one
            // the top margin returns to 0.
            if(description != null){
                subTitleText.setVisibility(View.VISIBLE);
                MessagesAdapter.s(subTitleText, description, true);
                flexCardLayoutParams.topMargin = DisplayUtils.toDp(10);
            }else {
                subTitleText.setVisibility(View.GONE);
                flexCardLayoutParams.topMargin = 0;
            }
            flexDescriptionLayout.setLayoutParams(flexCardLayoutParams);
            // Example: a card with neither title nor subtitle shows timeText and hides
            // descriptionTimeText, and a card with either one does the reverse.
            if(title == null && description == null) {
                timeText.setVisibility(View.VISIBLE);
                descriptionTimeText.setVisibility(View.GONE);
            }else{
                timeText.setVisibility(View.GONE);
                descriptionTimeText.setVisibility(View.VISIBLE);
            }
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
            if(actions != null){
                // Filtering works on a copy, so the message's own action list is left unchanged.
                List<Message.Meta.DisplayCard.Action> tempActions = new ArrayList<>(actions);
                // Drop client actions that are not in the registered client action list
                for (int index = actions.size()-1; index>=0; index--) {
                    Message.Meta.DisplayCard.Action action = actions.get(index);
                    if ("client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                        String clientActionName = action.getClientActionName();
                        if(clientActionName != null) {
                            if (!ZohoLiveChat.c.a().contains(clientActionName)) {
                                tempActions.remove(index);
                            }
                        }
                    }
                }
                // When every action is filtered out no adapter is set, so the list cleared at the
                // start of bind stays empty.
                if(tempActions.size() > 0){
                    actionsRecyclerView.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionsAdapter(tempActions, message.getMeta().getDisplayCard(), message);
                    actionsRecyclerView.setAdapter(actionsAdapter);
                }
            }
        }
        // Both time labels get the same text; the visibility set above decides which one is seen.
        String msgTime = message.getFormattedClientTime();
        timeText.setText(msgTime);
        descriptionTimeText.setText(msgTime);
    }

    /**
     * Lists the card's elements as images. A new instance is built on each bind; it reads the
     * holder's views and writes selectedImagePosition through its scroll listener.
     */
    public class ImagesAdapter extends RecyclerView.Adapter {
        private List<Message.Meta.DisplayCard.Element> elements;
        private Message message;
        private Message.Meta.DisplayCard displayCard;

        public ImagesAdapter(Message.Meta.DisplayCard displayCard, Message message) {
            this.displayCard = displayCard;
            this.elements = displayCard.getElements();
            this.message = message;
        }

        @Override
        public int getItemCount() {
            // A card without an element list shows no images.
            if (this.elements == null) {
                return 0;
            }
            return this.elements.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout imageContainer;
            private ImageView imageView;
            private ProgressBar progressBar;
            private CardView imageCard;

            /**
             * Fills the image container with the theme background and tints the card background
             * with the operator message color.
             */
            public ImageViewHolder(View layout) {
                super(layout);
                imageContainer = layout.findViewById(R.id.siq_chat_card_type_image);
                imageContainer.setBackgroundColor(ColorUtil.resolveColor(imageContainer.getContext(), R.attr.siq_backgroundcolor));
                imageCard = layout.findViewById(R.id.siq_chat_card_type_image_layout);
                imageCard.getBackground().setColorFilter(ColorUtil.resolveColor(imageCard.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
                progressBar = layout.findViewById(R.id.siq_chat_card_image_progressBar);
                imageView = layout.findViewById(R.id.siq_chat_card_image);
            }


        }

        /**
         * The item is inflated without attaching it to the parent, because RecyclerView adds the
         * view itself.
         */
        @NonNull
        @Override
        public ProductCardViewHolder.ImagesAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View actionsView = inflater.inflate(R.layout.siq_widget_images_item, parent, false);

            // Return a new holder instance
            return new ProductCardViewHolder.ImagesAdapter.ImageViewHolder(actionsView);
        }

        /**
         * Picks the element by holder.getAdapterPosition() rather than by position. Loading the
         * image and swapping the shared scroll listener both run inside the try, so a failure is
         * logged and the click listener below is still set.
         */
        public void bindElement(@NonNull final ProductCardViewHolder.ImagesAdapter.ImageViewHolder holder, int position) {
            try {
                final Message.Meta.DisplayCard.Element element = elements.get(holder.getAdapterPosition());
                holder.imageView.setVisibility(View.VISIBLE);
                // The picture is cleared when the element has no image, so a recycled holder does
                // not keep the previous element's picture.
                if(element.getImage() != null) {
                    ImageLoader.loadImage(holder.imageView, element.getImage());
                } else {
                    holder.imageView.setImageDrawable(null);
                }
                // Every bound image replaces the listener rather than adding another, so repeated
                // binds leave a single listener on the list.
                if (imagesScrollListener != null) {
                    imagesRecyclerView.removeOnScrollListener(imagesScrollListener);
                }
                imagesScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only the idle state updates the selection, so it changes once scrolling
                        // settles; for example, when the list rests with the third image first
                        // visible, it becomes 2.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            selectedImagePosition = ((LinearLayoutManager) imagesRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        }
                    }
                };
                imagesRecyclerView.addOnScrollListener(imagesScrollListener);
            }catch (Exception e){
                LiveChatUtil.log(e);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, and the listener is set outside the try so
                    // taps still work after a failed image load.
                    clickListener.onImageClick(message, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            this.bindElement((ProductCardViewHolder.ImagesAdapter.ImageViewHolder) holder, position);
        }

    }
    /**
     * Lists the card's filtered actions and is the listener of every countdown it starts;
     * countDownTimer holds the last timer handled in bindAction.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
        private ActionCountDownTimer countDownTimer;
        private List<Message.Meta.DisplayCard.Action> actions;
        private Message.Meta.DisplayCard displayCard;
        private Message message;

        public ActionsAdapter(List<Message.Meta.DisplayCard.Action> actions, Message.Meta.DisplayCard displayCard, Message message) {
            this.actions = actions;
            this.displayCard = displayCard;
            this.message = message;
        }

        @Override
        public int getItemCount() {
            if (this.actions == null) {
                return 0;
            }
            return this.actions.size();
        }

        // Seconds left of the configured action timeout for an action started at startTime
        public int remainingTimeSeconds(long startTime) {
            int remainingTime = 0;
            SharedPreferences pref = DisplayUtils.getPreferences();
            // The timeout is read in milliseconds, 30000 by default, and cast to int before
            // dividing. Example: 30000 gives 30 s; with startTime 100000 and elapsed 112500, 12
            // whole seconds have passed and 18 remain. A startTime of 0 returns 0, and the result
            // is not clamped, so it drops below zero once the timeout has passed.
            long timeout = pref.getLong("timeout", 30000);
            int timeoutSeconds = (int)timeout/1000;
            if (startTime > 0) {
                long elapsedTime =  LiveChatHelper.getElapsedSinceStart();
                remainingTime = timeoutSeconds - (int) ((elapsedTime - startTime) / 1000);
            }
            return remainingTime;
        }

        /**
         * Builds a finished entry with the given status and result, not loading, start 0 and no
         * timer. It is keyed by LiveChatUtil.getString(message.getId()), replaces the stored entry
         * matching the action key, and then all rows are refreshed.
         */
        private void saveActionState(Message message, ActionKey actionKey, String status, String result) {
            ActionState state = new ActionState(LiveChatUtil.getString(message.getId()), actionKey.elementId, actionKey.name, actionKey.label, actionKey.clientActionName, false, status, result, 0, null);
            Hashtable<String, ActionState> storedHash = new Hashtable<String, ActionState>();
            storedHash.put(LiveChatUtil.getString(message.getId()), state);
            updateStoredEntry(storedHash, message, actionKey.name, actionKey.label, actionKey.clientActionName, false);
            actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Finds the first stored table whose entry for this message matches clientAction
         * (null-tolerant), label and name, removes it, appends stateHash unless delete is true,
         * saves the list and stops. A replaced entry moves to the end of the list; when nothing
         * matches, nothing is saved.
         */
        private void updateStoredEntry(Hashtable<String, ActionState> stateHash, Message message, String name, String label, String clientAction, boolean delete) {
            boolean found = false;
            ArrayList<Hashtable<String, ActionState>> storedArrayList = ActionStorage.getStoredActions();
                for (int index = 0; index < storedArrayList.size(); index++) {
                    Hashtable<String, ActionState> hash = storedArrayList.get(index);
                    if (hash != null) {
                        ActionState state = hash.get(message.getId());
                        if (state != null) {
                            // Stored entries must have a non-null label and name, because equals
                            // is called on them.
                            if(Objects.equals(state.clientActionName, clientAction) && state.label.equals(label) && state.name.equals(name)){
                                found = true;
                            }
                            if (found) {
                                storedArrayList.remove(index);
                                if (!delete) {
                                    storedArrayList.add(stateHash);
                                }
                                ActionStorage.saveStoredActions(storedArrayList);
                                return;
                            }
                        }
                    }
                }
        }
        /**
         * Each row is inflated without attaching it, because RecyclerView adds the view itself.
         */
        @NonNull
        @Override
        public ProductCardViewHolder.ActionsAdapter.ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View actionsView = inflater.inflate(R.layout.siq_widget_actions_item, parent, false);

            // Return a new holder instance
            return new ActionViewHolder(actionsView);
        }

        /**
         * Starts a client action at most once per stored entry. A tap is ignored when storage
         * already holds an entry for this message and action, whether loading or finished, when
         * the card has no elements, or when selectedImagePosition is past the last element.
         */
        public final void handleClientAction(final String clientActionName, final String label, final String name, View view) {
            boolean found = false;
            ArrayList<Hashtable<String, ActionState>> storedArrayList = ActionStorage.getStoredActions();
            if (storedArrayList != null) {
                if (storedArrayList.size() > 0) {
                    for (int index = 0; index < storedArrayList.size(); index++) {
                        Hashtable<String, ActionState> hash = storedArrayList.get(index);
                        if (hash != null) {
                            ActionState state = hash.get(message.getId());
                            if (state != null) {
                                found = Objects.equals(state.clientActionName, clientActionName) && state.label.equals(label) && state.name.equals(name);
                                if (found) break;
                            }
                        }
                    }
                }
            }
            if (found) return;
            // Example: with 3 elements and selectedImagePosition 3, the tap does nothing.
            if (displayCard.getElements() == null || selectedImagePosition >= displayCard.getElements().size()) return;
            // Nothing is stored or started when ZohoLiveChat.c.b() returns null.
            if (ZohoLiveChat.c.b() != null) {
                Message.Meta.DisplayCard.Element thisElement = displayCard.getElements().get(selectedImagePosition);
                // The new entry is marked loading with the current elapsed time as its start,
                // which bindAction shows as a progress bar and a running countdown.
                ActionState actionState = new ActionState(message.getId(), thisElement.getId(), name, label, clientActionName, true, null, null, LiveChatHelper.getElapsedSinceStart(), null);
                if (storedArrayList == null) {
                    storedArrayList = new ArrayList<Hashtable<String, ActionState>>();
                }
                Hashtable<String, ActionState> storedHash = new Hashtable<String, ActionState>();
                storedHash.put(message.getId(), actionState);
                storedArrayList.add(storedHash);
                // Saved before handleCustomAction runs, so a callback made right away finds the
                // entry to replace, and further taps on the same action are ignored.
                ActionStorage.saveStoredActions(storedArrayList);
                final ActionKey actionKey = new ActionKey(thisElement.getId(), name, label, clientActionName);
                try {
                    // Each callback stores a success or failure for this action key, passes the
                    // result or error string as the stored result, and refreshes the list.
                    ZohoLiveChat.c.b().handleCustomAction(actionKey, new SalesIQCustomActionListener() {
                        @Override
                        public void onSuccess() {
                            saveActionState(message, actionKey, "success", null);
                            actionsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onSuccess(String result) {
                            saveActionState(message, actionKey, "success", result);
                            actionsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure() {
                            saveActionState(message, actionKey, "failure", null);
                            actionsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String error) {
                            saveActionState(message, actionKey, "failure", error);
                            actionsAdapter.notifyDataSetChanged();
                        }
                    });
                    // Refreshes right after the call so the row switches to its loading state.
                    actionsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // If the call throws, the error is logged and the loading entry stays stored.
                    LiveChatUtil.log(e);
                }

            }
        }

        /**
         * Sets the row's label, divider and click behavior. For a client action, the stored entry
         * decides between loading (progress bar shown, countdown restarted) and finished (result
         * text and color shown once, then the entry deleted). Any exception is logged and the rest
         * of the row setup is skipped.
         */
        public void bindAction(@NonNull final ProductCardViewHolder.ActionsAdapter.ActionViewHolder holder, int position) {
            try {
                final Message.Meta.DisplayCard.Action action = this.actions.get(position);
                final String label = action.getLabel();
                final String name = action.getName();
                Message.Meta.DisplayCard.Element selectedElement = null;
                if(displayCard.getElements() != null) {
                     // selectedElement is used only when a finished entry is cleared further down.
                     selectedElement = displayCard.getElements().get(selectedImagePosition);
                }

                // Label text, accent color and hidden progress bar are reset first, because
                // holders are reused for other actions.
                holder.labelText.setText(label);
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setTextColor(ColorUtil.resolveColor(holder.labelText.getContext(), R.attr.colorAccent));
                holder.progressBar.setVisibility(View.GONE);

                // url actions open their link through LiveChatUtil.handleUri; types other than url
                // and client_action get no new click listener here.
                if (action.getType().equalsIgnoreCase("url")) {
                    final String link = action.getLink();
                    holder.actionsParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiveChatUtil.handleUri(view.getContext(), link);
                        }
                    });
                } else if (action.getType().equalsIgnoreCase("client_action")) {
                    final String clientActionName = action.getClientActionName();
                    boolean isActive = false;
                    ArrayList<Hashtable<String, ActionState>> storedArrayList = ActionStorage.getStoredActions();
                    if (storedArrayList != null) {
                        if (storedArrayList.size() > 0) {
                            for (int index = 0; index < storedArrayList.size(); index++) {
                                Hashtable<String, ActionState> hash = storedArrayList.get(index);
                                if (hash != null) {
                                    ActionState state = hash.get(message.getId());
                                    if (state != null) {
                                        if (Objects.equals(state.clientActionName, clientActionName) && state.label.equals(label) && state.name.equals(name)) {
                                            String timerKey = message.getId() + "|" + clientActionName + "|" + label + "|" + name;
                                            // A timer kept on the entry takes priority; otherwise
                                            // one started by an earlier bind is taken out of the
                                            // static table. Either way it is cancelled, so only
                                            // the timer created below runs.
                                            countDownTimer = state.timer != null ? state.timer : actionTimers.remove(timerKey);
                                            long actionTimer = state.startTime;
                                            int remainingTime = remainingTimeSeconds(actionTimer);
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }
                                            // A countdown runs only when the entry has a start
                                            // time and a remaining time other than 0. For example,
                                            // 18 s remaining gives 18000 and 1000; the timer is
                                            // registered under timerKey, with this adapter as
                                            // listener so onFinish receives the entry.
                                            if (actionTimer != 0 && remainingTime != 0) {
                                                isActive = true;
                                                countDownTimer = new ActionCountDownTimer(remainingTime * 1000, 1000, state);
                                                countDownTimer.setTimerListener(this);
                                                countDownTimer.start();
                                                actionTimers.put(timerKey, countDownTimer);
                                            }
                                            // A status means the action has finished. The result
                                            // is shown and the entry is deleted, so the next bind
                                            // shows the plain label and a tap can start the action
                                            // again.
                                            if (state.status != null) {
                                                holder.labelText.setVisibility(View.VISIBLE);
                                                if (state.statusMessage != null) {
                                                    // Timeout is the message onFinish stores, and it is
                                                    // shown as the localized timed-out string.
                                                    if (state.statusMessage.equalsIgnoreCase("Timeout")) {
                                                        holder.labelText.setText(holder.labelText.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                    } else {
                                                        holder.labelText.setText(state.statusMessage);
                                                    }
                                                    // Success turns the label green and failure or
                                                    // timeout turns it red; any other status keeps the
                                                    // accent color.
                                                    if (state.status.equalsIgnoreCase("success")) {
                                                        holder.labelText.setTextColor(Color.GREEN);
                                                    } else if (state.status.equalsIgnoreCase("failure") || state.status.equalsIgnoreCase("timeout")) {
                                                        holder.labelText.setTextColor(Color.RED);
                                                    }
                                                }
                                                // delete is true, so updateStoredEntry removes the
                                                // matching entry and does not store actionState.
                                                if (selectedElement != null) {
                                                    ActionState actionState;
                                                    if(isActive){
                                                         actionState = new ActionState(message.getId(), selectedElement.getId(), name, label, clientActionName, false, null, null, 0, countDownTimer);
                                                    }else {
                                                         actionState = new ActionState(message.getId(), selectedElement.getId(), name, label, clientActionName, false, null, null, 0, null);
                                                    }
                                                    Hashtable<String, ActionState> storedHash = new Hashtable<String, ActionState>();
                                                    storedHash.put(message.getId(), actionState);
                                                    updateStoredEntry(storedHash, message, name, label, clientActionName, true);
                                                }
                                            } else {
                                                // No status yet means the action is still running,
                                                // so the progress bar replaces the label.
                                                holder.progressBar.setVisibility(View.VISIBLE);
                                                holder.labelText.setVisibility(View.GONE);
                                            }
                                            break;
                                        }
                                    }
                                    // Reached only for tables that did not match, because a match
                                    // breaks out before this line.
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Every client action row gets the click handler; handleClientAction itself
                    // drops repeated taps.
                    holder.actionsParent.setOnClickListener(view -> handleClientAction(clientActionName, label, name, view));
                }
                // Example: with 3 actions, rows 0 and 1 show a divider and row 2 does not.
                if (position == this.getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                LiveChatUtil.log(e);
            }

        }

        /**
         * This adapter creates only ActionViewHolder instances, so the cast holds.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            this.bindAction((ProductCardViewHolder.ActionsAdapter.ActionViewHolder) holder, position);
        }

        @Override
        public void onTick(int remainingSec) {}

        /**
         * Marks the entry not loading, timed out, with message Timeout and start 0. bindAction
         * then neither restarts a timer nor shows progress; it shows the timed-out text in red
         * once.
         */
        @Override
        public void onFinish(ActionState updatedState) {
            updatedState.isLoading = false;
            updatedState.status = "timeout";
            updatedState.statusMessage = "Timeout";
            updatedState.startTime = 0;
            Hashtable<String, ActionState> storedHash = new Hashtable<String, ActionState>();
            storedHash.put(updatedState.messageId, updatedState);
            replaceStoredEntry(storedHash, updatedState);
            actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Works like updateStoredEntry without delete, matching on the entry's own message id and
         * key fields, but the list is saved whether or not a match was found.
         */
        private void replaceStoredEntry(Hashtable<String, ActionState> stateHash, ActionState state) {
            boolean found = false;
            ArrayList<Hashtable<String, ActionState>> storedArrayList = ActionStorage.getStoredActions();
            if (storedArrayList != null) {
                for (int index = 0; index < storedArrayList.size(); index++) {
                    Hashtable<String, ActionState> hash = storedArrayList.get(index);
                    if (hash != null) {
                        ActionState actionState = hash.get(state.messageId);
                        if (actionState != null) {
                            if (Objects.equals(actionState.clientActionName, state.clientActionName) && actionState.label.equals(state.label) && actionState.name.equals(state.name)) {
                                found = true;
                            }
                            if (found) {
                                storedArrayList.remove(index);
                                storedArrayList.add(stateHash);
                                break;
                            }
                        }
                    }
                }
            }
            ActionStorage.saveStoredActions(storedArrayList);
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout actionsParent;
            private TextView labelText;
            private View divider;
            private ProgressBar progressBar;

            /**
             * Labels use the bold typeface; the divider and the progress bar get their visibility
             * on each bind.
             */
            public ActionViewHolder(View layout) {
                super(layout);
                actionsParent = layout.findViewById(R.id.siq_chat_card_actions_parent);
                labelText = layout.findViewById(R.id.siq_chat_card_action_label);
                labelText.setTypeface(DisplayUtils.getBoldTypeface());
                divider = layout.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = layout.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
    }
}
