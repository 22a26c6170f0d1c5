/*
 * Shows a location field in a chat message as a tappable text view that opens ZDMapActivity for
 * that message. bind checks that the layout content is valid JSON, styles the field, shows the
 * stored value or a search-address placeholder, and installs the click listener.
 * updateLocationText later refreshes only the text, its color and the enabled state. The listener
 * reads messageModel at tap time, so a model passed to updateLocationText changes which message id
 * the map screen receives.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.DrawableUtil;
import com.zoho.desk.conversation.map.ZDMapActivity;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationViewHolder extends RecyclerView.ViewHolder {

    public final ZDChatActionsInterface actionListener;

    /**
     * Replaced by both bind and updateLocationText; the click listener reads whichever model was
     * stored last.
     */
    public NewChatModel messageModel;

    public final TextView locationText;

    public LocationViewHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;
        this.locationText = itemView.findViewById(R.id.location);
    }

    public final void bind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        String content = layoutDetail.getContent();
        try {
            // Fails when the layout content is not valid JSON.
            new JSONObject(content);
            DrawableUtil.setInputViewStrokeBackground(
                    ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND),
                    ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND),
                    ZDThemeUtil.INSTANCE.getColor( ZDThemeUtil.ZDColorEnum.COLOR_ACCENT), locationText);

            // getValue() must not be null, or length() throws; an empty value shows the
            // SEARCH_ADDRESS label in the hint color instead of an address.
            if(chatLayout.getValue().length() == 0) {
                locationText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SEARCH_ADDRESS));
                locationText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.HINT));
            } else {
                locationText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
                locationText.setText(chatLayout.getValue());
            }
            // Only the left drawable is set; the zeros leave the top, right and bottom sides
            // empty.
            locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_location, 0, 0, 0);
            ZDUIUtil.INSTANCE.setTextViewDrawableColor(locationText, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.HINT));
            locationText.setOnClickListener(v -> {
                // Only the message id is passed to the activity, as the messageId extra.
                Intent intent = new Intent(v.getContext(), ZDMapActivity.class);
                intent.putExtra("messageId", this.messageModel.getMessage().getChat().getMessageId());
                v.getContext().startActivity(intent);
            });
            // A message that is not clickable gets a disabled field, so tapping it does not open
            // the map.
            boolean isClickable = this.messageModel.isClickable();
            this.locationText.setEnabled(isClickable);
            this.locationText.setClickable(isClickable);
        } catch (JSONException e) {
            // The JSONException escapes unchecked even though bind declares no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Uses the same empty-versus-value rule as bind but leaves the background, icon and listener
     * in place, so bind must have run once for the field to be styled and to open the map.
     */
    public final void updateLocationText(@NonNull NewChatModel messageModel, @NonNull Layout layout, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        if(chatLayout.getValue().length() == 0) {
            this.locationText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SEARCH_ADDRESS));
            this.locationText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.HINT));
        } else {
            this.locationText.setText(chatLayout.getValue());
            this.locationText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        }
        boolean isClickable = this.messageModel.isClickable();
        this.locationText.setEnabled(isClickable);
        this.locationText.setClickable(isClickable);
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
