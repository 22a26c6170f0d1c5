/*
 * Renders a chat column as a button that opens a knowledge-base article, plus a
 * thumbs-up/thumbs-down pair for rating it. The constructor styles the button once. bindContent
 * reads the label and source from the layout's JSON content, wires click handlers that send
 * "openKbWithUrl" and "rateArticle" actions to the listener, then restores any saved rating.
 * applyStoredRating resets both thumbs and the help text, looks for a REACTION entry in the chat
 * meta, and locks the views to that choice. bind swaps the model and reapplies the rating, but it
 * leaves the handlers with the chat they captured at the last bindContent call.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.MapsKt;
import com.google.android.material.button.MaterialButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.DrawableUtil;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for an article link button with a thumbs up/down rating.
 */
public final class ArticleRatingViewHolder extends RecyclerView.ViewHolder {
    
    public NewChatModel messageModel;
    public final ZDChatActionsInterface actionListener;
    
    public final MaterialButton actionButton;
    public final TextView helpText;
    public final ImageView thumbUpView;
    public final ImageView thumbDownView;
    
    /**
     * -1 means no stored rating. applyStoredRating treats 0 as thumbs-down and 1 as thumbs-up. Any
     * other parsed number leaves both thumbs enabled and unselected.
     */
    public int reaction = -1;
    
    public ArticleRatingViewHolder(@NonNull NewChatModel messageModel, @NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.messageModel = messageModel;
        this.actionListener = actionListener;
        
        actionButton = itemView.findViewById(R.id.button);
        helpText = itemView.findViewById(R.id.help);
        thumbUpView = itemView.findViewById(R.id.up);
        thumbDownView = itemView.findViewById(R.id.down);
        
        ZDThemeUtil.ZDColorEnum accentColor = ZDThemeUtil.ZDColorEnum.COLOR_ACCENT;
        actionButton.setRippleColor(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColorWithAlpha(accentColor, 0.1f)));
        actionButton.setCornerRadius(15);
        actionButton.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND));
        actionButton.setIconTint(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(accentColor)));
    }
    
    /**
     * Does not rebuild the label or click handlers, so bindContent must have run for this holder
     * to show text and react to taps.
     */
    public void bind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail) {
        this.messageModel = messageModel;
        applyStoredRating();
    }
    
    public void bindContent(@NonNull Layout layoutDetail) {
        try {
            Chat chat = messageModel.getMessage().getChat();
            // The content must be a JSON object with string keys "source" and "text". Malformed
            // JSON or a missing key throws JSONException, which sneakyThrow rethrows unchecked, so
            // the caller sees it without a throws clause.
            JSONObject textObject = new JSONObject(layoutDetail.getContent());
            String source = textObject.getString("source");
            String text = textObject.getString("text");
            
            DrawableUtil.setInputViewStrokeBackground(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND), ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY), ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT), thumbUpView);
            DrawableUtil.setInputViewStrokeBackground(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND), ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY), ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT), thumbDownView);
            
            actionButton.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
            actionButton.setText(text);
            // The handler captures source and chat at this call, so a tap reports the session and
            // message as they were when bindContent ran.
            actionButton.setOnClickListener(v -> {
                HashMap<String, Object> paramMap = MapsKt.hashMapOf(new Pair<String, Object>("source", source));
                actionListener.onAction(chat.getSessionId(), chat.getMessageId(), "openKbWithUrl", paramMap);
            });
            
            // Shows a previously saved rating, so a message that was already rated appears with
            // its thumbs locked.
            applyStoredRating();
            
            // One tap disables the opposite thumb and makes this one selected and unclickable, so
            // only one rating can be sent from this view before it is rebound. The reaction field
            // is not updated here; a later applyStoredRating re-reads the meta and resets the
            // views to whatever it holds.
            thumbUpView.setOnClickListener(v -> {
                thumbDownView.setClickable(false);
                thumbDownView.setEnabled(false);
                
                helpText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.THANKS_FOR_RATING));
                
                v.setClickable(false);
                v.setSelected(true);
                
                HashMap<String, Object> paramMap = MapsKt.hashMapOf(new Pair<String, Object>("rating", "up"));
                actionListener.onAction(chat.getSessionId(), chat.getMessageId(), "rateArticle", paramMap);
            });
            
            // Mirror of the thumbs-up handler; it locks the up thumb and reports rating "down".
            thumbDownView.setOnClickListener(v -> {
                thumbUpView.setClickable(false);
                thumbUpView.setEnabled(false);
                
                helpText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.THANKS_FOR_RATING));
                
                v.setClickable(false);
                v.setSelected(true);
                
                HashMap<String, Object> paramMap = MapsKt.hashMapOf(new Pair<String, Object>("rating", "down"));
                actionListener.onAction(chat.getSessionId(), chat.getMessageId(), "rateArticle", paramMap);
            });
            
            helpText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Apply stored rating from message meta
     */
    public void applyStoredRating() {
        Chat chat = messageModel.getMessage().getChat();
        
        // Holders are reused by RecyclerView. Resetting every flag first stops a recycled row from
        // keeping the previous message's selection or thanks text.
        reaction = -1;
        helpText.setText("");
        thumbUpView.setClickable(true);
        thumbUpView.setEnabled(true);
        thumbUpView.setSelected(false);
        thumbDownView.setClickable(true);
        thumbDownView.setEnabled(true);
        thumbDownView.setSelected(false);
        
        // Meta is parsed as a JSON array string. An empty string skips parsing and leaves the
        // message unrated.
        if (!chat.getMeta().isEmpty()) {
            try {
                // Example: meta [{"name":"REACTION","value":"1"}] yields reaction 1. Because of
                // the break, only the first REACTION entry counts. If value is not numeric,
                // parseInt throws before assigning, so reaction stays -1. An earlier entry without
                // "name" also throws and skips every later entry.
                JSONArray metaArray = new JSONArray(chat.getMeta());
                int metaLength = metaArray.length();
                
                if (metaLength > 0) {
                    for (int i = 0; i < metaLength; i++) {
                        JSONObject metaObject = metaArray.getJSONObject(i);
                        String name = metaObject.get("name").toString();
                        
                        if (name.equals("REACTION")) {
                            reaction = Integer.parseInt(metaObject.getString("value"));
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed meta leaves the message unrated
            }
        }
        
        // Thumbs-down (0) disables the up thumb. The down thumb stays enabled but unclickable and
        // selected, so it keeps its normal look while showing the choice. The reaction == 1 branch
        // is the mirror image.
        if (reaction == 0) {
            helpText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.THANKS_FOR_RATING));
            
            thumbUpView.setClickable(false);
            thumbUpView.setEnabled(false);
            
            thumbDownView.setClickable(false);
            thumbDownView.setSelected(true);
            
        } else if (reaction == 1) {
            helpText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.THANKS_FOR_RATING));
            
            thumbDownView.setClickable(false);
            thumbDownView.setEnabled(false);
            
            thumbUpView.setClickable(false);
            thumbUpView.setSelected(true);
        }
    }
    
    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original checked exception propagates
        // unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)" to satisfy flow analysis.
        throw (T) thrown;
    }
}
