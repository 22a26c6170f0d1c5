/*
 * Shows one selectable chat option as a card row in a RecyclerView, with a description, a radio
 * button or checkbox, and a media player. bindItem reads the layout's JSON content, sets the text
 * and installs the click listeners. Both bindItem and setData store the model, layout and chat
 * layout, then call updateSelection. updateSelection restyles the card, chooses radio or checkbox
 * from the content's "action" value, hides the controls when the message is not clickable, and
 * points the player at a locally stored file. Card, radio and checkbox clicks can each send a
 * selection through ButtonSelectionUtil using the holder's current fields.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ZDSkipUtil;
import com.zoho.desk.conversation.chat.util.ButtonSelectionUtil;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.desk.filechooser.ZDMediaPlayer;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatSelectionViewHolder extends RecyclerView.ViewHolder {
    public TextView descriptionView ;
    public MaterialRadioButton radioButton;
    public MaterialCheckBox checkBox;
    public ConstraintLayout selectionComponent;
    public final ZDChatActionsInterface actionListener;
    public ChatLayout chatLayout;
    public Layout layoutDetail;
    public NewChatModel messageModel;
    @NotNull
    public final ZDMediaPlayer mediaPlayer;
    /**
     * The cast to MaterialCardView means the row's root view must be a card, or construction
     * fails. Both controls get the accent tint once here because later binds never change it.
     * isReply starts true until content is read.
     */
    public ChatSelectionViewHolder(@NotNull View view, @NotNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;
        this.descriptionView = itemView.findViewById(R.id.description);
        this.radioButton = itemView.findViewById(R.id.radio_button);
        this.checkBox = itemView.findViewById(R.id.checkbox);
        this.selectionComponent = itemView.findViewById(R.id.selection_component);
        this.mediaPlayer = itemView.findViewById(R.id.media_player);
        isReply = true;
        MaterialCardView selectionCard = (MaterialCardView)itemView;
        selectionCard.setRadius(16f);
        selectionCard.setCardBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND));
        radioButton.setButtonTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));
        checkBox.setButtonTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));

    }
    public boolean isReply;
    /**
     * Listeners read this.layoutDetail and this.chatLayout when they fire, so a later setData
     * changes what they send without rebinding. A missing "text" or "action" key throws
     * JSONException, which is rethrown unchecked.
     */
    public final void bindItem(boolean hasHeader, @NotNull NewChatModel messageModel, @NotNull Layout layoutDetail, @NotNull ChatLayout chatLayout){
        try {
            this.messageModel = messageModel;
            this.chatLayout = chatLayout;
            this.layoutDetail = layoutDetail;
            JSONObject contentObject = new JSONObject(layoutDetail.getContent());
            String description = contentObject.getString("text");
            isReply = (contentObject.getString("action")).equals("REPLY");
            descriptionView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));

            descriptionView.setText(description);

             ((MaterialCardView)itemView).setOnClickListener((view) ->{
                    HashMap<String, Object> argsMap = new HashMap<>();
                    argsMap.put("type", layoutDetail.getType());
                    // The header row is not an option, so its slot is removed from the position:
                    // adapter position 3 with a header reports 2, and without a header reports 3.
                    argsMap.put("position", (getAbsoluteAdapterPosition() - (hasHeader ? 1 : 0)));
                    argsMap.put("isClickable", messageModel.isClickable());
                    actionListener.onAction(messageModel.getMessage().getChat().getSessionId(), messageModel.getMessage().getChat().getMessageId(), "openDetailView", argsMap);
                    // The check reads this.messageModel, which setData may have replaced, while
                    // argsMap above uses the model captured at bind time.
                    if (this.messageModel.isClickable()) {
                        ButtonSelectionUtil.sendButtonSelection(actionListener, messageModel, this.layoutDetail, this.chatLayout);
                    }
                });

            radioButton.setOnClickListener((view) -> {
                // Only presses made while the button is in the pressed state send a selection.
                if (view.isPressed()) {
                    ButtonSelectionUtil.sendButtonSelection(actionListener, messageModel, this.layoutDetail, this.chatLayout);
                }
            });
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // setChecked in updateSelection also fires this listener; the pressed check keeps
                // those programmatic changes from sending a selection.
                if (buttonView.isPressed()) {
                    ButtonSelectionUtil.sendButtonSelection(actionListener, messageModel, this.layoutDetail, this.chatLayout);
                }
            });
            updateSelection();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * Refreshes state for a row that is already bound. The description text and listeners stay as
     * they are, and the listeners pick up the new layout and chat layout.
     */
    public final void setData(@NotNull NewChatModel messageModel, @NotNull Layout layoutDetail, @NotNull ChatLayout chatLayout){
        this.chatLayout = chatLayout;
        this.layoutDetail = layoutDetail;
        this.messageModel = messageModel;
        updateSelection();
    }
    /**
     * Missing "source" or "action" keys throw JSONException here, rethrown unchecked. The stroke
     * shows the accent colour when the option is selected and the border colour otherwise.
     */
    public final void updateSelection(){
        try {
            JSONObject contentObject = new JSONObject(layoutDetail.getContent());
            // Content without a source is rejected here
            contentObject.getString("source");
            ((MaterialCardView) itemView).setStrokeColor(chatLayout.isSelected() ? ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT) : ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.FORM_FIELD_BORDER));
            ((MaterialCardView)itemView).setStrokeWidth(3);
            // Any action other than "REPLY" uses the checkbox branch and clears isReply.
            if ((contentObject.getString("action")).equals("REPLY")) {
                isReply = true;
                // A skipped message leaves the button unchecked even when the layout is selected.
                // The label still reads SELECTED in that case, because it depends only on
                // isSelected.
                this.radioButton.setChecked(chatLayout.isSelected() && !ZDSkipUtil.Companion.isSkipped(messageModel));
                this.radioButton.setEnabled(messageModel.isClickable());
                this.radioButton.setClickable(messageModel.isClickable());
                this.radioButton.setText(ZDResourceUtil.renderLabel(chatLayout.isSelected() ? ZDResourceName.SELECTED : ZDResourceName.SELECT));
                this.radioButton.setTextColor(chatLayout.isSelected() ? ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT) : ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
            } else {
                isReply = false;
                this.checkBox.setChecked(chatLayout.isSelected() && !ZDSkipUtil.Companion.isSkipped(messageModel));
                this.checkBox.setEnabled(messageModel.isClickable());
                this.checkBox.setClickable(messageModel.isClickable());
                this.checkBox.setText(ZDResourceUtil.renderLabel(chatLayout.isSelected() ? ZDResourceName.SELECTED : ZDResourceName.SELECT));
                this.checkBox.setTextColor(chatLayout.isSelected() ? ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT) : ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
            }
            // Playback stops once the message is no longer clickable.
            if(!messageModel.isClickable()){
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
            // Visibility depends on the isReply value just set above: a clickable reply shows only
            // the radio button, and any other clickable action shows only the checkbox.
            if(!messageModel.isClickable()) {
                selectionComponent.setVisibility(View.GONE);
            }else if(isReply){
                selectionComponent.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            }else{
                selectionComponent.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.GONE);
            }
            // The media file lives at filesDir/appId/layoutId. For example, app id "a1" and layout
            // id "7" give <filesDir>/a1/7.
            File file = new File(new File(((MaterialCardView)itemView).getContext().getFilesDir().getAbsolutePath(), messageModel.getMessage().getChat().getAppId()), layoutDetail.getId());
            // A file is only loaded when nothing is playing, so a running clip is not reset on
            // rebind. If the file is playing and exists, nothing changes. A missing file passes
            // true to downloadLoader.
            if (!mediaPlayer.isPlaying() && file.exists()) {
                mediaPlayer.downloadLoader(false);
                mediaPlayer.setPath(file.getPath());
                mediaPlayer.setMediaType("video");
            } else if (!file.exists()) {
                mediaPlayer.downloadLoader(true);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }


    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so the original checked exception propagates
        // unwrapped. The RuntimeException return type lets callers write "throw sneakyThrow(e)" so
        // the compiler accepts the branch as ending.
        throw (T) thrown;
    }

}
