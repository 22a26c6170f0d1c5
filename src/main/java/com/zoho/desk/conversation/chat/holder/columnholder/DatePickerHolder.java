/*
 * Shows a layout's stored date, or a localized placeholder when there is none. A tap opens a
 * picker seeded with the current day, and the result goes to DatePickedUtil with the holder's
 * current model and layout. bind installs the tap listener. bindWithoutPicker only refreshes the
 * text, colour, enabled state and the fields the listener reads, so it suits updates once the
 * listener already exists.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.DatePickedUtil;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * Column holder for a DATE input: a tap opens the date picker and the picked day is reported as
 * "onDatePicked" (yyyy-MM-dd).
 */
public final class DatePickerHolder extends BaseColumnViewHolder {
    public final ZDChatActionsInterface actionListener;
    public final TextView dateText;
    public NewChatModel messageModel;
    public Layout layoutDetail;

    public DatePickerHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;
        dateText = view.findViewById(R.id.date_value);
    }

    public final void bind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        bindWithoutPicker(messageModel, layoutDetail, chatLayout);
        // The picker always opens at the current day, not at the stored value. The callback's
        // month is zero-based, so month index 2 with day 5 is written as "-03-05". Locale.ENGLISH
        // keeps the digits ASCII.
        dateText.setOnClickListener(v -> ZDDateUtil.getDatePickerDialog(v.getContext(), Calendar.getInstance(),
                (dialog, year, month, day) -> DatePickedUtil.sendDatePicked(actionListener, this.messageModel, this.layoutDetail,
                        String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day))).show());
    }

    public final void bindWithoutPicker(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        this.layoutDetail = layoutDetail;
        String value = chatLayout.getValue();
        // A null or empty value counts as unset, and the SELECT label is shown in the hint colour
        // instead.
        boolean empty = value == null || value.isEmpty();
        dateText.setText(empty ? ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SELECT) : value);
        dateText.setTextColor(ZDThemeUtil.getColor(empty ? ZDThemeUtil.ZDColorEnum.HINT : ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        // The fields must be set here before any tap, because the picker callback reads
        // this.messageModel and this.layoutDetail rather than the arguments.
        dateText.setEnabled(messageModel.isClickable());
    }
}
