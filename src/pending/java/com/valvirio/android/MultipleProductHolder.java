/*
 * Renders a chat message whose display card holds several product elements: message text, a
 * horizontally scrolling row of product cards and a time stamp. bind counts each element's visible
 * actions and keeps the largest count in maxActionCount; ProductsAdapter binds each element's
 * image, title, subtitle and a vertical ActionsAdapter whose row count is that maximum, so action
 * rows line up across cards. Client actions are passed to the handler from ZohoLiveChat.c.b(), and
 * their pending or result state lives in ActionStorage as single-entry tables keyed by message id,
 * matched on element id, action name, label and client action name. Rebinding a row with a pending
 * state restarts an ActionCountDownTimer for the seconds left, and its onFinish rewrites that
 * state as a timeout.
 */
package com.valvirio.android;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holder for one multiple-product message; the inner adapters read maxActionCount, listener and
 * the latest adapters from it.
 */
public class MultipleProductHolder extends BaseMessageViewHolder {
    public ConstraintLayout flexParent;
    public TextView textView;
    public LinearLayout parentLayout;
    public LinearLayout productLayout;
    public RecyclerView imagesList;
    public LinearLayoutManager imagesLayoutManager;
    public TextView timeTextView;
    /**
     * Largest number of visible actions among the current message's elements; every ActionsAdapter
     * of this holder returns it as its item count.
     */
    public int maxActionCount = 0;
    public ProductsAdapter productsAdapter;
    /**
     * Receives image clicks on a product card, together with the message and the card's adapter
     * position at click time.
     */
    public CardActionListener listener;
    /**
     * Overwritten each time bindElement finds actions, so it refers to the most recently bound
     * card.
     */
    public LinearLayoutManager actionsLayoutManager;
    /**
     * Most recently created actions adapter; the custom action callbacks call notifyDataSetChanged
     * on this field.
     */
    public ActionsAdapter actionsAdapter;

    public MultipleProductHolder(View itemView, boolean isSelf, CardActionListener listener) {
        super(itemView, isSelf);
        this.listener = listener;
        parentLayout = itemView.findViewById(R.id.siq_chat_card_type_multiple_product_parent);
        // Gives the outer card a rounded 12dp drawable built from a transparent colour and the
        // theme's operator message colour.
        parentLayout.setBackground(ColorUtil.createRoundedDrawable(Color.TRANSPARENT, ColorUtil.getAttrColor(parentLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DisplayUtils.dpToPx(12), 0, 0));
        productLayout = itemView.findViewById(R.id.siq_chat_card_type_multiple_product_layout);
        // The product layout fills its parent's width and wraps its content height, using
        // FrameLayout parameters.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        productLayout.setLayoutParams(layoutParams2);
        textView = itemView.findViewById(R.id.siq_widget_multipleProduct_card_text);
        textView.setTypeface(DisplayUtils.getRegularFont());
        applyMessageTextStyle(textView);
        imagesList = itemView.findViewById(R.id.siq_chat_card_images_list);
        // Horizontal, non-reversed layout so the product cards sit side by side and scroll
        // sideways.
        imagesLayoutManager = new LinearLayoutManager(imagesList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        imagesList.setLayoutManager(imagesLayoutManager);
        // The cast requires parentLayout to sit inside a ConstraintLayout; its width becomes one
        // card width plus 20dp, and its height follows the content.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parentLayout.getLayoutParams();
        layoutParams.width = getCardWidth() + DisplayUtils.dpToPx(20);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parentLayout.setLayoutParams(layoutParams);
        flexParent = itemView.findViewById(R.id.siq_widget_multipleProduct_flex_parent);
        // The flex parent gets the same rounded drawable as the outer card, so both share one
        // outline.
        flexParent.setBackground(ColorUtil.createRoundedDrawable(Color.TRANSPARENT, ColorUtil.getAttrColor(flexParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DisplayUtils.dpToPx(12), 0, 0));

        timeTextView = itemView.findViewById(R.id.siq_widget_multipleProduct_timetextview);
        timeTextView.setTypeface(DisplayUtils.getRegularFont());
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        // maxActionCount is reset on every bind and then raised to the largest count of this
        // message.
        super.bind(chat, message);
        maxActionCount = 0;
        MessagesAdapter.s(textView, message.getMessage(), messageTextFlag);
        // Without meta or a display card, imagesList keeps whatever visibility and adapter it
        // already had, and only the time is refreshed.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Element> elementList = message.getMeta().getDisplayCard().getElements();
            if(elementList != null && elementList.size() > 0) {

                // Track the largest number of visible actions so every card gets the same number of rows
                for (int i=0; i<elementList.size(); i++) {

                    ArrayList<Message.Meta.DisplayCard.Action> actions = (ArrayList) elementList.get(i).getActions();
                    if (actions != null) {
                        // Client actions count only when their client action name is in
                        // ZohoLiveChat.c.a(); every other type always counts. Example: an element
                        // with one url action, one listed client action and one unlisted client
                        // action counts 2, and next to an element with 3 url actions
                        // maxActionCount ends at 3.
                        int count = 0;
                        for(int j=0;j<actions.size();j++) {
                            Message.Meta.DisplayCard.Action action = actions.get(j);
                            if("client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                                if(ZohoLiveChat.c.a().contains(action.getClientActionName())) {
                                    count = count+1;
                                }
                            }
                            else {
                                count = count+1;
                            }

                        }
                        if(maxActionCount<count) {
                            maxActionCount = count;
                        }
                    }
                }

                imagesList.setVisibility(View.VISIBLE);
                // A fresh adapter per bind makes the product rows, and the action adapters they
                // create, read the maxActionCount just computed for this message.
                productsAdapter = new ProductsAdapter(elementList, message);
                imagesList.setAdapter(productsAdapter);
                productsAdapter.notifyDataSetChanged();
            }
            else {
                // A display card with a null or empty element list hides the product row entirely.
                imagesList.setVisibility(View.GONE);
            }
        }
        timeTextView.setText(message.getFormattedClientTime());
    }


    /**
     * Adapter over the display card elements; it keeps the message so image clicks and actions can
     * refer back to it.
     */
    public class ProductsAdapter extends RecyclerView.Adapter {

        public final List elements;
        public final Message message;

        public ProductsAdapter(List elements, Message message) {
            this.elements = elements;
            this.message = message;
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the item view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_innerview_mutiple_product, parent, false);
            ProductViewHolder productViewHolder = new ProductViewHolder(view);
            // Sets the subtitle's movement method once per created holder rather than on every
            // bind.
            productViewHolder.subtitleView.setMovementMethod(LinkMovement.getInstance());
            return productViewHolder;
        }

        /**
         * Binds one element: padding, image, texts, filtered actions and the image click. Elements
         * are cast from the raw list, so every entry must be a DisplayCard.Element.
         */
        public void bindElement(@NonNull ProductViewHolder productViewHolder, int position) {

            // Only the first card, at adapter position 0, shows the padding layer, which offsets
            // the start of the row.
            if(productViewHolder.getAdapterPosition() == 0) {
                productViewHolder.paddingLayer.setVisibility(View.VISIBLE);
            }
            else {
                productViewHolder.paddingLayer.setVisibility(View.GONE);
            }

            Message.Meta.DisplayCard.Element element = (Message.Meta.DisplayCard.Element) elements.get(position);
            // A null image clears the drawable, so a recycled card does not keep the picture of an
            // earlier product.
            if(element.getImage() != null) {
                ImageLoader.loadImage(productViewHolder.image, element.getImage());
            }
            else {
                productViewHolder.image.setImageDrawable(null);
            }

            productViewHolder.titleView.setText(element.getTitle());
            MessagesAdapter.s(productViewHolder.subtitleView, element.getSubTitle(), true);

            final List<Message.Meta.DisplayCard.Action> actions = element.getActions();
            // The adapter is cleared first, so a recycled card shows no stale action rows when
            // this element has no actions or all of them are dropped.
            productViewHolder.actionsList.setAdapter(null);
            if(actions != null) {

                // Drop client actions that the app has not registered
                for(int j=actions.size()-1; j>=0; j--) {

                    Message.Meta.DisplayCard.Action action = actions.get(j);
                    if(action != null) {
                        if("client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                            if(!ZohoLiveChat.c.a().contains(action.getClientActionName())) {
                                actions.remove(action);
                            }
                        }
                    }
                }

                // An action list only gets a layout manager and adapter when at least one action
                // survives filtering.
                if (actions.size() > 0) {
                    actionsLayoutManager = new LinearLayoutManager(productViewHolder.actionsList.getContext());
                    productViewHolder.actionsList.setLayoutManager(actionsLayoutManager);
                    // Each card gets its own adapter carrying the element id, which is used to
                    // match stored action states.
                    actionsAdapter = new ActionsAdapter(element.getId(), actions, message);
                    productViewHolder.actionsList.setAdapter(actionsAdapter);
                }
            }

            productViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a card that has moved since binding
                    // still reports its current position.
                    listener.onImageClick(message, productViewHolder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null element list yields an empty row instead of failing.
            if (elements == null) {
                return 0;
            }

            return elements.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindElement((ProductViewHolder) holder, position);
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public TextView titleView;
            public TextView subtitleView;
            public LinearLayout imagesParent;
            public RecyclerView actionsList;
            public LinearLayout paddingLayer;

            public ProductViewHolder(View itemView) {
                super(itemView);
                imagesParent = itemView.findViewById(R.id.siq_chat_card_images_parent);
                // Every card has the shared card width, wraps its height and keeps an 8dp gap on
                // its right before the next card.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCardWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0, DisplayUtils.dpToPx(8),0);
                imagesParent.setLayoutParams(layoutParams);
                imagesParent.setBackground(ColorUtil.createRoundedDrawable(Color.TRANSPARENT, ColorUtil.getAttrColor(imagesParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DisplayUtils.dpToPx(12), 0, 0));
                paddingLayer = itemView.findViewById(R.id.paddingLayer);
                image = itemView.findViewById(R.id.siq_chat_card_image);

                titleView = itemView.findViewById(R.id.siq_chat_card_title_text);
                titleView.setTypeface(DisplayUtils.getMediumFont());

                subtitleView = itemView.findViewById(R.id.siq_chat_card_subtitle_text);
                subtitleView.setTypeface(DisplayUtils.getRegularFont());

                actionsList = itemView.findViewById(R.id.siq_chat_card_actions_list);
                // Tints the actions list background with the theme's card button colour; SRC_ATOP
                // keeps the drawable's shape and replaces its colour.
                actionsList.getBackground().setColorFilter(ColorUtil.getAttrColor(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Adapter for one element's actions; it also receives the timeout callback of the countdown it
     * restarts.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
        public List actions;
        public String elementId;
        public Message message;
        /**
         * Countdown most recently restarted by bindAction for a pending client action.
         */
        public ActionCountDownTimer timer;

        public ActionsAdapter(String elementId, List actions, Message message) {
            this.elementId = elementId;
            this.actions = actions;
            this.message = message;
        }

        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false);
            return new ActionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns the holder-wide maximum rather than this element's size, so shorter lists
            // get blank leading rows. Example: a maximum of 3 with one action gives 3 rows, of
            // which rows 0 and 1 are blank.
            if (actions == null) {
                return 0;
            }
            return maxActionCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindAction((ActionViewHolder) holder, position);
        }

        public void bindAction(final ActionViewHolder holder, final int position) {
            // Any exception during binding is logged and the row is left as far as it got.
            try
            {

                // Leading rows stay empty so that the actions of all cards line up
                if(holder.getAdapterPosition()>=maxActionCount-actions.size()) {
                    // Shifts the position past the blank rows. Example: a maximum of 3 and 1
                    // action give an offset of 2, so position 2 maps to action index 0.
                    final int p1 = position -(maxActionCount-actions.size());

                    final Message.Meta.DisplayCard.Action action;
                    final String label;
                    final String name;
                    final String elementId;

                    action = (Message.Meta.DisplayCard.Action) actions.get(p1);
                    label = action.getLabel();
                    name = action.getName();
                    elementId = this.elementId;
                    holder.labelView.setText(label);
                    holder.labelView.setVisibility(View.VISIBLE);
                    // Resets the label colour and hides the progress bar, so a recycled row starts
                    // idle before any stored status is applied.
                    holder.labelView.setTextColor(ColorUtil.getAttrColor(holder.labelView.getContext(), R.attr.colorAccent));
                    holder.progressBar.setVisibility(View.GONE);
                    // URL actions open their link on click and never touch the stored action
                    // states.
                    if("url".equalsIgnoreCase(action.getType())) {
                        holder.actionsParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveChatUtil.handleUri(v.getContext(), action.getLink());
                            }
                        });
                    }
                    else if("client_action".equalsIgnoreCase(action.getType())) {
                        final String clientActionName = action.getClientActionName();
                        final ArrayList<Hashtable<String, ActionState>> actionStates = ActionStorage.getActionStates();
                        // Each stored entry is a table keyed by message id; a state matches only
                        // when its element id, client action name, label and action name all equal
                        // this row's.
                        if(actionStates != null && actionStates.size() > 0) {
                            for(int i=0; i<actionStates.size(); i++) {
                                Hashtable<String, ActionState> stateHashtable = actionStates.get(i);
                                if (stateHashtable != null) {
                                    ActionState actionState = stateHashtable.get(message.getId());
                                    if (actionState != null && actionState.elementId.equals(elementId) && actionState.clientActionName.equals(clientActionName) && actionState.label.equals(label) && actionState.actionName.equals(name)) {
                                        boolean setTimer = false;
                                        this.timer = actionState.timer;
                                        long start = actionState.startTime;
                                        // Resume the countdown of an action that is still pending
                                        if(start != 0) {
                                            // Example: with the timeout preference at 30000 ms and
                                            // a click made 12 s ago, 18 is returned and a
                                            // countdown of 18000 ms ticking every 1000 ms starts.
                                            int secondsLeft = remainingSeconds(start);
                                            if(secondsLeft != 0) {
                                                setTimer = true;
                                                // Cancels the previous countdown before starting a
                                                // new one, so the same state never has two running;
                                                // the new timer is written back into the state so
                                                // storeAction can cancel it later.
                                                if(timer != null) {
                                                    timer.cancel();
                                                }
                                                timer = new ActionCountDownTimer(secondsLeft*1000, 1000, actionState);
                                                timer.addListener(this);
                                                timer.start();
                                                actionState.timer = timer;
                                            }
                                        }


                                        // A non-null status means a result was recorded; a null
                                        // status means the action is still pending.
                                        if (actionState.status != null) {
                                            holder.labelView.setVisibility(View.VISIBLE);
                                            if (actionState.statusMessage != null) {
                                                // A "Timeout" status message is replaced by the
                                                // localized timed-out string; success turns the
                                                // label green, and failure or timeout turn it red.
                                                if (actionState.statusMessage.equalsIgnoreCase("Timeout")) {
                                                    holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    holder.labelView.setText(actionState.statusMessage);
                                                }
                                                if (actionState.status.equalsIgnoreCase("success")) {
                                                    holder.labelView.setTextColor(Color.GREEN);
                                                } else if (actionState.status.equalsIgnoreCase("failure") || actionState.status.equalsIgnoreCase("timeout")) {
                                                    holder.labelView.setTextColor(Color.RED);
                                                }
                                            }

                                            // With isTimer true, storeAction cancels and removes
                                            // the matching stored entry and does not add this new
                                            // table, so a recorded result is shown on this bind
                                            // and then cleared from storage.
                                            ActionState actionState1 = new ActionState(message.getId(), elementId, name, label, clientActionName, false, null, null, 0, setTimer ? timer : null);
                                            Hashtable<String, ActionState> hashTable1 = new Hashtable<>();
                                            hashTable1.put(message.getId(), actionState1);
                                            storeAction(hashTable1, message, elementId, name, label, clientActionName, true);
                                        } else {
                                            // A pending action shows the progress bar in place of
                                            // its label.
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                        }
                                        // Stops at the first matching entry; later entries for the
                                        // same action are not checked.
                                        break;
                                    }
                                    else {
                                        // Every entry that does not match hides the progress bar.
                                        holder.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        // Each click re-reads storage, so it sees states added after this row was
                        // bound.
                        holder.actionsParent.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                ArrayList<Hashtable<String,ActionState>> actionStates = ActionStorage.getActionStates();
                                if(actionStates != null && actionStates.size() > 0) {
                                    for(int j=0; j<actionStates.size(); j++) {
                                        Hashtable<String,ActionState> hashtable1 = actionStates.get(j);
                                        if(hashtable1 != null) {
                                            ActionState actionState = hashtable1.get(ActionsAdapter.this.message.getId());
                                            if(actionState != null && actionState.elementId.equals(elementId) && actionState.clientActionName.equals(clientActionName) && actionState.label.equals(label) && actionState.actionName.equals(name)) {
                                                // Any stored state for this exact action, pending or
                                                // with an uncleared result, makes the click do
                                                // nothing, so one action cannot be started twice.
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Only when ZohoLiveChat.c.b() returns an object is a pending
                                // state stored and the action handed to its handleCustomAction.
                                if(ZohoLiveChat.c.b() != null) {
                                    // The pending state records the current elapsed time as its
                                    // start, which remainingSeconds later measures against; its
                                    // status is null.
                                    ActionState actionState = new ActionState(ActionsAdapter.this.message.getId(), elementId, name, label, clientActionName, true, null, null, LiveChatHelper.getElapsedSinceStart(), null);
                                    // Storage may return null when nothing was saved yet, so a new
                                    // list is started.
                                    if(actionStates == null) {
                                        actionStates = new ArrayList<>();
                                    }
                                    Hashtable<String,ActionState> hashtable1 = new Hashtable<>();
                                    hashtable1.put(ActionsAdapter.this.message.getId(), actionState);
                                    actionStates.add(hashtable1);
                                    ActionStorage.saveActionStates(actionStates);

                                    // The key carries the four fields that identify this action,
                                    // so the result callbacks can find its stored state again.
                                    final ActionKey actionKey =  new ActionKey(elementId, name, label, clientActionName);
                                    try {
                                        ZohoLiveChat.c.b().handleCustomAction(actionKey, new SalesIQCustomActionListener() {
                                            @Override
                                            public void onFailure() {
                                                // In the overloads without a text, message still
                                                // refers to the adapter's Message.
                                                reportActionResult(message, actionKey, "failure", null);
                                                actionsAdapter.notifyDataSetChanged();
                                                productsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                reportActionResult(message, actionKey, "success", null);
                                                actionsAdapter.notifyDataSetChanged();
                                                productsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                // Here the String parameter hides the field, so the
                                                // Message is reached through the adapter instance.
                                                reportActionResult(MultipleProductHolder.ActionsAdapter.this.message, actionKey, "failure", message);
                                                actionsAdapter.notifyDataSetChanged();
                                                productsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onSuccess(String message) {
                                                reportActionResult(MultipleProductHolder.ActionsAdapter.this.message, actionKey, "success", message);
                                                actionsAdapter.notifyDataSetChanged();
                                                productsAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        // Rebinding right away shows the progress bar, and because
                                        // the new state has a start time, bindAction starts its
                                        // countdown.
                                        productsAdapter.notifyDataSetChanged();
                                    }
                                    catch (Exception e) {
                                        // If the handler throws, the error is logged and the
                                        // pending state saved above stays in storage.
                                        LiveChatUtil.log(e);
                                    }
                                }
                            }
                        });
                    }
                    // The last row of the padded list has no divider; since the count is
                    // maxActionCount, this is the last real action.
                    if(position == getItemCount()-1) {
                        holder.divider.setVisibility(View.GONE);
                    }
                    else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Blank padding rows get no divider and take the message background colour, so
                    // they stand out less than real buttons.
                    holder.divider.setVisibility(View.GONE);
                    holder.actionsParent.setBackgroundColor(ColorUtil.getAttrColor(holder.actionsParent.getContext(),R.attr.siq_chat_message_backgroundcolor_operator));

                }

            }
            catch (Exception e) {
                LiveChatUtil.log(e);
            }

        }

        /**
         * Seconds left before a pending action times out. The "timeout" preference is in
         * milliseconds, defaults to 30000 and is divided into whole seconds. A start time of 0 or
         * less returns 0. The result is not clamped, so it goes below zero once more time has
         * passed than the timeout allows.
         */
        public int remainingSeconds(long startTime) {
            int timerDuration = (int)DisplayUtils.getPreferences().getLong("timeout", 30000)/1000;
            if(startTime>0) {
                long time = LiveChatHelper.getElapsedSinceStart();
                timerDuration = timerDuration - (int)((time-startTime)/1000);
            }
            else {
                timerDuration = 0;
            }
            return timerDuration;
        }

        /**
         * Views of one action row: label, divider, progress bar and the clickable parent.
         */
        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public TextView labelView;
            public View divider;
            public ProgressBar progressBar;
            public LinearLayout actionsParent;

            public ActionViewHolder(View itemView) {
                super(itemView);
                actionsParent = itemView.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = itemView.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DisplayUtils.getMediumFont());
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

        /**
         * Builds a finished state with the result and optional text, no start time and no timer.
         * It then swaps it in for the pending entry, and nothing is stored if no pending entry
         * matches.
         */
        private void reportActionResult(Message message, ActionKey actionKey, String result, String resultMessage) {
            ActionState actionState = new ActionState(LiveChatUtil.getString(message.getId()), actionKey.elementId, actionKey.name, actionKey.label, actionKey.clientActionName, false, result, resultMessage, 0, null);
            Hashtable<String,ActionState> hashtable = new Hashtable<>();
            hashtable.put(LiveChatUtil.getString(message.getId()), actionState);
            storeAction(hashtable, message, actionKey.elementId, actionKey.name, actionKey.label, actionKey.clientActionName, false);
            actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Finds the first stored table whose state for this message matches all four fields,
         * cancels its timer, removes it and, unless isTimer is true, appends the new table at the
         * end. It saves and returns after the first match, so without a match nothing is written.
         * The key parameter is compared against the label.
         */
        public final void storeAction(Hashtable<String,ActionState> hashtable1, Message message, String elementId, String name, String key, String clientActionName, boolean isTimer) {
            ArrayList<Hashtable<String,ActionState>> actionStates = ActionStorage.getActionStates();
            for(int i=0; i<actionStates.size(); i++) {
                Hashtable<String,ActionState> hashtable = actionStates.get(i);
                if(hashtable != null) {
                    ActionState history = (ActionState) hashtable.get(message.getId());
                    if(history != null && history.elementId.equals(elementId) && history.clientActionName.equals(clientActionName) && history.label.equals(key) && history.actionName.equals(name)) {
                        if(history.timer != null) {
                            history.timer.cancel();
                        }
                        actionStates.remove(i);
                        if(!isTimer) {
                            actionStates.add(hashtable1);
                        }
                        ActionStorage.saveActionStates(actionStates);
                        return;
                    }
                }

            }
        }

        /**
         * Like storeAction, but it matches on the fields of the given state, cancels no timer,
         * always appends the new table and accepts a null stored list.
         */
        private void replaceStoredAction(Hashtable<String,ActionState> hashtable1, ActionState actionState) {
            ArrayList<Hashtable<String,ActionState>> actionStates = ActionStorage.getActionStates();
            if(actionStates != null) {
                for (int i = 0; i < actionStates.size(); i++) {
                    Hashtable<String,ActionState> hashtable = actionStates.get(i);
                    if(hashtable != null) {
                        ActionState history = (ActionState) hashtable.get(actionState.messageId);

                        if(history != null && history.elementId.equals(actionState.elementId) && history.clientActionName.equals(actionState.clientActionName) && history.label.equals(actionState.label) && history.actionName.equals(actionState.actionName)) {
                            actionStates.remove(i);
                            actionStates.add(hashtable1);
                            ActionStorage.saveActionStates(actionStates);
                            return;
                        }
                    }

                }
            }
        }

        /**
         * Ticks change nothing; the row only updates when the countdown finishes.
         */
        @Override
        public void onTick(int secondsLeft) {

        }

        @Override
        public void onFinish(ActionState actionState) {
            actionState.isLoading = false;
            actionState.status = "timeout";
            actionState.statusMessage = "Timeout";
            actionState.startTime = 0;
            Hashtable<String, ActionState> hashtable1 = new Hashtable<>();
            hashtable1.put(actionState.messageId, actionState);
            replaceStoredAction(hashtable1, actionState);
            productsAdapter.notifyDataSetChanged();
        }
  }
}
