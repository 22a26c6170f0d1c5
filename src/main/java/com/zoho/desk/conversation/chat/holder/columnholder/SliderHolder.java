/*
 * Maps a content range from min to max onto a SeekBar whose progress starts at zero. It does this
 * by storing min and shifting every value by it on the way in and out. bind reads the range and
 * installs the listener, and bindValue places the bar and label from the stored value. The label
 * follows the finger during a drag, and only the release sends the value to SeekBarUtil.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.SeekBarUtil;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.gc.gc_base.ZDThemeUtil;

import org.json.JSONObject;

/**
 * Column holder for a SLIDER input: a seek bar between the content's "min" and "max"; each change
 * is reported as "onSeekBarProgress".
 */
public final class SliderHolder extends BaseColumnViewHolder {
    public final ZDChatActionsInterface actionListener;
    public final SeekBar seekBar;
    public final TextView valueText;
    public NewChatModel messageModel;
    public Layout layoutDetail;
    public int min;

    public SliderHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;
        seekBar = view.findViewById(R.id.seek_bar);
        valueText = view.findViewById(R.id.value);
    }

    public final void bind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        this.layoutDetail = layoutDetail;
        JSONObject content;
        try {
            content = new JSONObject(layoutDetail.getContent());
        } catch (Exception e) {
            content = new JSONObject();
        }
        min = content.optInt("min", 0);
        // The old listener is removed first, so setting max and progress for the new binding
        // cannot reach the previous binding's callbacks.
        seekBar.setOnSeekBarChangeListener(null);
        // The bar spans max - min steps, so min 10 and max 50 give progress 0 to 40.
        seekBar.setMax(content.optInt("max", 100) - min);
        bindValue(messageModel, layoutDetail, chatLayout);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the label here. Progress set in code is labelled by
                    // bindValue itself.
                    valueText.setText(String.valueOf(progress + min));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The callback reads the holder's fields rather than bind's arguments, so the
                // report follows the latest bindValue.
                SeekBarUtil.sendSeekBarProgress(actionListener, SliderHolder.this.messageModel, SliderHolder.this.layoutDetail,
                        String.valueOf(bar.getProgress() + min));
            }
        });
    }

    public final void bindValue(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        String value = chatLayout.getValue();
        // bindValue uses the min from the last bind, so it must follow a bind of the same content.
        // A stored "25.9" is parsed and truncated to 25, and with min 10 the bar goes to progress
        // 15. A null or empty value puts the bar at min, and a non-numeric value throws
        // NumberFormatException.
        int current = value == null || value.isEmpty() ? min : (int) Double.parseDouble(value);
        seekBar.setProgress(current - min);
        seekBar.setEnabled(messageModel.isClickable());
        valueText.setText(String.valueOf(current));
        valueText.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
    }
}
