/*
 * Shows a chat message as a timeslot card with an optional image, the message text, a timestamp
 * and, for the chat's last message, a booking button. The constructor looks up and styles the
 * views once. bind fills them for each message and stores it in currentMessage. A button tap posts
 * a delayed task that opens a TimeslotPickerFragment with that message's meta as JSON, and the
 * picker passes the chosen slot on to chatListener.
 */
package com.valvirio.android;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.MobilistenFlexboxLayout;

public class ChatCardTimeslotHolder extends BaseMessageViewHolder implements View.OnClickListener {

    public ConstraintLayout   timeslotsCard;
    public ImageView          cardImage;
    public TextView           cardText;
    public View               timeslotButtonView;
    public MobilistenFlexboxLayout timeslotFlexLayout;
    public TextView           buttonText;
    public TextView           timeTextView;
    /**
     * Set on every bind and read later by the delayed picker task, so it always holds the most
     * recently bound message.
     */
    public Message currentMessage;

    public CardActionListener cardListener;
    public ChatActionHandler chatListener;

    public ChatCardTimeslotHolder(View view, boolean isSent, ChatActionHandler listener, int numberType,CardActionListener cardListener) {
        super(view, isSent);
        // The listener goes to the base class and is also kept in chatListener for the picker
        // callback.
        super.setActionHandler(listener);
        chatListener = listener;
        this.cardListener=cardListener;
        timeslotsCard = view.findViewById(R.id.siq_chat_card_type_timeslots);
        timeslotFlexLayout = view.findViewById(R.id.siq_timeslot_flex_layout);
        cardImage = view.findViewById(R.id.siq_chat_card_image);

        cardText = view.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(DisplayUtils.getRegularTypeface());
        applyTextStyle(cardText);
        timeslotButtonView = view.findViewById(R.id.siq_timeslot_button_view);
        Drawable backgroundDrawable = timeslotButtonView.getBackground();
        // Tints the button's background drawable with the theme colour, drawing it only where the
        // drawable is opaque (SRC_ATOP) so the shape is kept.
        backgroundDrawable.setColorFilter(ColorUtil.getThemeColor(timeslotButtonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = view.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(DisplayUtils.getBoldTypeface());
        timeTextView = view.findViewById(R.id.siq_timeslot_flex_timetextview);
        timeTextView.setTypeface(DisplayUtils.getRegularTypeface());
    }

    @Override
    public void bind(final SalesIQChat currentChat, final Message message) {
        super.bind(currentChat, message);
        timeslotsCard.setMaxWidth(getMaxWidth());
        currentMessage = message;
        MessagesAdapter.s(cardText, message.getMessage(), messageStyle);

        // Stays true only when neither the image nor the button is shown, and it picks the card
        // width further down.
        boolean fullwidth = true;

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, message.getMeta().getDisplayCard().getImage(), 12.0f);
            fullwidth = false;
        } else {
            cardImage.setVisibility(View.GONE);
        }

        // Registered again on every bind, so a click reports the message of this bind, even while
        // the image is hidden.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardListener.onCardClick(message);
            }
        });

        // the button is only offered on the last message of a chat in status 2, 6 or 5
        if (message.isLastMessage() && (currentChat.getStatus() == 2 || currentChat.getStatus() == 6 || currentChat.getStatus() == 5)) {
            timeslotButtonView.setVisibility(View.VISIBLE);
            String buttonLabel = message.getMeta().getInputCard().getLabel();
            // A missing label falls back to the default timeslot button string.
            if (buttonLabel == null) {
                buttonText.setText(R.string.livechat_widgets_timeslot_button);
            } else {
                buttonText.setText(buttonLabel);
            }
            // Sends button taps to onClick below, which checks the view id.
            timeslotButtonView.setOnClickListener(this);
            fullwidth = false;
        } else {
            timeslotButtonView.setVisibility(View.GONE);
        }

        String time = message.getFormattedClientTime();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)timeslotsCard.getLayoutParams();
        // With no image and no button, the card wraps its content and the text is capped at
        // getMaxWidth() minus 28 dp. Otherwise the card takes getFullWidth() and the text gets
        // getFullWidth() minus 28 dp.
        if (fullwidth) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            cardText.setMaxWidth(getMaxWidth() - DisplayUtils.dp(28.0f));
        } else {
            params.width = getFullWidth();
            cardText.setMaxWidth(getFullWidth() - DisplayUtils.dp(28.0f));
        }

        timeTextView.setVisibility(View.VISIBLE);
        timeTextView.setText(time);

        // The edited params only take effect once they are set back on the card.
        timeslotsCard.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == timeslotButtonView.getId()) {

            // A no-argument Handler uses the looper of the calling thread, here the thread
            // handling the click, and runs the task 200 ms later.
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Requires the button's context to be an AppCompatActivity, because any other
                    // context makes this cast throw.
                    FragmentManager fragmentManager = ((AppCompatActivity) timeslotButtonView.getContext()).getSupportFragmentManager();
                    android.os.Bundle bundle = new android.os.Bundle();
                    // currentMessage is read when the task runs, so if the holder is bound again
                    // within the 200 ms delay, the newer message's meta is sent.
                    bundle.putString("data", GsonHolder.getGson().toJson(currentMessage.getMeta()));
                    TimeslotPickerFragment fragment = new TimeslotPickerFragment();
                    fragment.setCallback(new SlotCallback() {
                        @Override
                        public void onSlotSelected(String utcTime, Message.Type type, String title, String value) {
                            // The picker's choice is dropped when no chat listener was given.
                            if(chatListener != null) {
                                chatListener.onTimeslotSelected(utcTime, type, title, value);
                            }
                        }
                    });
                    fragment.setArguments(bundle);
                    // Adds the picker over the activity's content view and puts it on the back
                    // stack, so Back removes it. commitAllowingStateLoss lets the commit go
                    // through even after the activity has saved its state.
                    fragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
                }
            }, 200);
        }
    }


    /**
     * These static accessors return the holder's fields to code that has only the holder instance.
     */
    public static ChatActionHandler getChatListener(ChatCardTimeslotHolder holder){
        return holder.chatListener;
    }
    public static CardActionListener getCardListener(ChatCardTimeslotHolder holder){
        return holder.cardListener;
    }
    public static Message getCurrentMessage(ChatCardTimeslotHolder holder){
        return holder.currentMessage;
    }
    public static View getTimeslotButtonView(ChatCardTimeslotHolder holder){
        return holder.timeslotButtonView;
    }


}
