/*
 * A view holder for a chat card that shows text, an optional image and, for the last message in
 * certain chat states, a single or range slider with a Done button. The constructor finds and
 * styles the child views once. bindMessage fills them for each message: it picks the slider mode
 * from messageType, wires the button to send the chosen values through the ChatActionHandler, and
 * decides where the time label goes and how wide the card is. updateIndicatorText keeps the bubble
 * above the slider in step with the selection.
 */
package com.valvirio.android;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The seek bar's values and its listener use a raw ArrayList, which is why rawtypes and unchecked
 * warnings are suppressed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SliderCardHolder extends BaseMessageViewHolder {
    public ConstraintLayout cardLayout;
    public ImageView cardImage;
    public RelativeLayout indicatorLayout;
    public TextView indicatorText;
    public TextView cardText;
    public LinearLayout cardButton;
    public TextView cardButtonText;
    public TextView seekBarStart;
    public TextView seekBarEnd;
    public RangeSeekBar seekBar;
    public LinearLayout sliderParent;
    public ConstraintLayout flexParent;

    public LinearLayout statusLayout;
    public TextView timeText;
    public TextView flexTimeText;

    // messageHandler receives image taps; listener receives the slider reply from the Done button.
    public CardActionListener messageHandler;
    public ChatActionHandler listener;
    // Fixed for the holder's lifetime: WidgetSlider selects single-value behaviour, and any other
    // type selects range behaviour, both in binding and in updateIndicatorText.
    public Message.Type messageType;

    public SliderCardHolder(View itemView, boolean isFirstMessage, ChatActionHandler listener, Message.Type type, CardActionListener messageHandler) {
        super(itemView, isFirstMessage);
        // The listener is passed to the base class and also kept in a field for the Done button's
        // click handler.
        super.setChatActionHandler(listener);
        this.listener = listener;
        this.messageType = type;
        this.messageHandler = messageHandler;

        cardLayout = itemView.findViewById(R.id.siq_chat_card_type_slider);
        cardLayout.setOnClickListener(null);
        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(DisplayUtils.getTextTypeface());
        setupMessageText(cardText);

        sliderParent = itemView.findViewById(R.id.siq_chat_card_slider_parent);
        flexParent = itemView.findViewById(R.id.siq_slider_widget_flex_parent);

        cardButton = itemView.findViewById(R.id.siq_chat_card_button);
        cardButtonText = itemView.findViewById(R.id.siq_chat_card_button_text);
        // Tints the existing button background in place with SRC_ATOP, using the theme's button
        // color, so the drawable's shape is kept.
        cardButton.getBackground().setColorFilter(ColorUtil.getAttrColor(cardButton.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        cardButtonText.setTypeface(DisplayUtils.getButtonTypeface());
        cardButtonText.setText(R.string.livechat_widgets_done);
        cardButtonText.setTextColor(ColorUtil.getButtonTextColor(cardButtonText.getContext()));

        seekBar = itemView.findViewById(R.id.siq_slider_seekbar);

        indicatorLayout = itemView.findViewById(R.id.siq_chat_card_slider_indicator);
        // The indicator background is created once per holder, rather than on every bind.
        ViewSupport.setBackground(indicatorLayout, createIndicatorBackground());
        indicatorText = itemView.findViewById(R.id.siq_chat_card_slider_indicator_text);
        indicatorText.setTypeface(DisplayUtils.getTextTypeface());

        seekBarStart = itemView.findViewById(R.id.siq_slider_seekbar_start);
        seekBarStart.setTypeface(DisplayUtils.getTextTypeface());
        seekBarEnd = itemView.findViewById(R.id.siq_slider_seekbar_end);
        seekBarEnd.setTypeface(DisplayUtils.getTextTypeface());

        statusLayout = itemView.findViewById(R.id.siq_slider_widget_status_layout);
        timeText = itemView.findViewById(R.id.siq_slider_widget_timetextview);
        timeText.setTypeface(DisplayUtils.getTextTypeface());
        flexTimeText = itemView.findViewById(R.id.siq_slider_widget_flex_timetextview);
        flexTimeText.setTypeface(DisplayUtils.getTextTypeface());
    }

    @Override
    public void bindMessage(final SalesIQChat chat, final Message message) {
        super.bindMessage(chat, message);
        // Starts false and becomes true only when no image is shown; it is reset to false when the
        // slider is shown. It therefore ends true only when neither the image nor the slider is
        // visible.
        final boolean[] shouldReplaceTimeText = { false };

        applyBackgroundColor(this.cardLayout, R.attr.siq_chat_message_backgroundcolor_operator);

        // Caps the flexible container at the base class's maximum content width.
        flexParent.setMaxWidth(getMaxContentWidth());

        MessagesAdapter.s(this.cardText, message.getMessage(), textMode);

        // Each level is null-checked, so missing meta, a missing display card or a missing image
        // all hide the image.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(cardImage, message.getMeta().getDisplayCard().getImage(), 12.0F);
        } else {
            this.cardImage.setVisibility(View.GONE);
            shouldReplaceTimeText[0] = true;
        }

        // The listener is set even when the image is hidden; a GONE view receives no taps, so it
        // only fires when the image is shown.
        this.cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageHandler.onImageClicked(message);
            }
        });

        // The slider and button are shown only for the last message while the chat status is 2, 5
        // or 6; an older message or any other status hides both.
        if (!message.isLastMessage() || (chat.getStatus() != 2 && chat.getStatus() != 6 && chat.getStatus() != 5)) {
            this.cardButton.setVisibility(View.GONE);
            this.sliderParent.setVisibility(View.GONE);
        } else {
            this.sliderParent.setVisibility(View.VISIBLE);
            this.cardButton.setVisibility(View.VISIBLE);

            // The progress and dot colors are derived from the theme's thumb color through
            // applyAlpha.
            final int mainColor = ColorUtil.getAttrColor(itemView.getContext(), R.attr.siq_chat_card_slider_thumbcolor);
            final int progressColor = ColorUtil.applyAlpha(mainColor, 14);
            final int dotColor = ColorUtil.applyAlpha(mainColor, 54);
            final int dotColorLight = ColorUtil.applyAlpha(-1, 54);

            List<Object> values;

            // With no input card, the slider gets an empty tick array.
            if (message.getMeta().getInputCard() != null) {
                values = message.getMeta().getInputCard().getValues();
            } else {
                values = new ArrayList<>();
            }

            if (messageType == Message.Type.WidgetSlider) {
                seekBar.setSeekBarMode(1);
                // toArray into a String[] requires every value to be a String at run time; any
                // other element type throws ArrayStoreException.
                seekBar.setTickMarkTextArray(values.toArray(new String[values.size()]));
            } else {
                // Every type other than WidgetSlider uses mode 2 with a range interval of 1.0f.
                seekBar.setSeekBarMode(2);
                seekBar.setTickMarkTextArray(values.toArray(new String[values.size()]));
                seekBar.setRangeInterval(1.0f);
            }

            seekBar.setIndicatorShowMode(1);
            seekBar.setIndicatorBackgroundColor(mainColor);
            seekBar.l(progressColor, mainColor);
            seekBar.setDotColor(dotColor);
            seekBar.setDotColorLight(dotColorLight);
            // The track height is 4 dp converted to pixels.
            seekBar.setProgressHeight(DisplayUtils.dpToPx(4.0F));
            seekBar.setThumbDrawable(LiveChatUtil.changeDrawableColor(seekBar.getContext(), R.drawable.salesiq_circle_bg, mainColor));


            cardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is read when the button is tapped, not at bind time, so the
                    // latest slider position is sent.
                    ArrayList<String> values = seekBar.getValues();
                    // An empty selection or a null listener makes the tap do nothing.
                    if(values.size() > 0 && listener != null) {
                        String resultText;
                        String key;
                        Message.Type messageType = SliderCardHolder.this.messageType;

                        // Single mode sends the first value as both text and key. Range mode joins
                        // the values, so ["9", "17"] becomes "9 - 17", reports the type as
                        // WidgetRangeSlider, and builds the key with TimeSlotEncoder.
                        if (messageType == Message.Type.WidgetSlider) {
                            resultText = values.get(0);
                            key = resultText;
                        } else {
                            resultText = TextUtils.join(" - ", values);
                            messageType = Message.Type.WidgetRangeSlider;
                            key = TimeSlotEncoder.encode(values);
                        }
                        listener.onWidgetReply(resultText, messageType, key, null);
                    }
                }
            });
            // The labels come from the first and last tick; with no values, they keep whatever
            // text the recycled view already held.
            if (!values.isEmpty()) {
                seekBarStart.setText(values.get(0).toString());
                seekBarEnd.setText(values.get(values.size() - 1).toString());
            }
            // Sets the bubble for the initial selection; after that, the range listener keeps it
            // current.
            updateIndicatorText(seekBar.getValues());
            seekBar.setOnRangeChangeListener(new RangeSeekBar.a() {
                @Override
                public void a(ArrayList selectedValues) {
                    updateIndicatorText(selectedValues);
                }
            });
            // The slider is visible, so the time goes to the status layout or the flex label
            // depending on isLastMessage.
            shouldReplaceTimeText[0] = false;
        }

        final String time = message.getFormattedClientTime();
        // Time is shown beside the text when neither the image nor the slider is shown:

        ConstraintLayout.b layoutParams = (ConstraintLayout.b) cardLayout.getLayoutParams();

        // A width of -2 is WRAP_CONTENT, so the card shrinks to its text. The time sits in the
        // flex label, and the text is capped at the maximum content width less 28 dp.
        if (shouldReplaceTimeText[0]) {
            layoutParams.width = -2;
            flexTimeText.setVisibility(View.VISIBLE);
            flexTimeText.setText(time);
            statusLayout.setVisibility(View.GONE);
            cardText.setMaxWidth(getMaxContentWidth() - DisplayUtils.dpToPx(28.0F));
        } else {
            // With an image or a slider, the card takes the fixed content width, and its text is
            // capped at that width less 28 dp.
            layoutParams.width = getContentWidth();
            cardText.setMaxWidth(getContentWidth() - DisplayUtils.dpToPx(28.0F));
            // Only the last message uses the status layout for the time; earlier messages put it
            // in the flex label.
            if (message.isLastMessage()) {
                statusLayout.setVisibility(View.VISIBLE);
                flexTimeText.setVisibility(View.GONE);
                timeText.setText(time);
            } else {
                statusLayout.setVisibility(View.GONE);
                flexTimeText.setVisibility(View.VISIBLE);
                flexTimeText.setText(time);
            }
        }
        layoutParams.height = -2;
        // Reassigning the params applies the new width and the WRAP_CONTENT height.
        cardLayout.setLayoutParams(layoutParams);

    }

    public final void updateIndicatorText(ArrayList values) {
        if (this.messageType == Message.Type.WidgetSlider) {
            // Single mode shows element 0, which must be a CharSequence; an empty selection throws
            // IndexOutOfBoundsException.
            indicatorText.setText((CharSequence) values.get(0));
        } else {
            // Range mode shows all selected values joined with " - ", matching the reply text the
            // Done button sends.
            String displayText = TextUtils.join(" - ", values);
            indicatorText.setText(displayText);
        }
    }

    // A rectangle with 4 dp rounded corners, filled with the theme's indicator background color;
    // called once from the constructor.
    public final GradientDrawable createIndicatorBackground() {
        GradientDrawable indicator = new GradientDrawable();
        indicator.setCornerRadius(DisplayUtils.dpToPx(4.0F));
        indicator.setColor(ColorUtil.getAttrColor(itemView.getContext(), R.attr.siq_chat_card_slider_indicator_backgroundcolor));
        return indicator;
    }
}
