/*
 * Splits a stored "date time" value at the first space into separate date and time fields and
 * shows each one or a placeholder. A tap on either half opens a date or time picker. Each pick
 * updates only its own half and at once sends the combined value, so a half that is still unset is
 * simply left out. refresh and the listeners installed in bind share the fields messageModel,
 * layoutDetail, date and time.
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
 * Column holder for a DATETIME input: one tap target for the day and one for the time. The value
 * is reported as "onDatePicked" in the form "yyyy-MM-dd HH:mm".
 */
public final class DateTimeViewHolder extends BaseColumnViewHolder {
    public final ZDChatActionsInterface actionListener;
    public final TextView dateText;
    public final TextView timeText;
    public NewChatModel messageModel;
    public Layout layoutDetail;
    public String date = "";
    public String time = "";

    public DateTimeViewHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;
        dateText = view.findViewById(R.id.date_value);
        timeText = view.findViewById(R.id.time_value);
    }

    public final void bind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        refresh(messageModel, layoutDetail, chatLayout);
        dateText.setOnClickListener(v -> ZDDateUtil.getDatePickerDialog(v.getContext(), Calendar.getInstance(), (dialog, year, month, day) -> {
            // The callback's month is zero-based, hence the + 1.
            date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
            send();
        }).show());
        timeText.setOnClickListener(v -> ZDDateUtil.getTimePickerDialog(v.getContext(), Calendar.getInstance(), (dialog, hour, minute) -> {
            // Both parts are padded to two digits, so hour 9 and minute 5 give "09:05".
            time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
            send();
        }).show());
    }

    public final void refresh(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        this.layoutDetail = layoutDetail;
        // Anything after the first space becomes the time. A value without a space goes wholly
        // into date and leaves time empty, so the time placeholder shows. A null value is treated
        // as empty.
        String value = chatLayout.getValue() == null ? "" : chatLayout.getValue();
        int space = value.indexOf(' ');
        date = space < 0 ? value : value.substring(0, space);
        time = space < 0 ? "" : value.substring(space + 1);
        show(dateText, date, ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SELECT));
        show(timeText, time, ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SELECT_TIME));
    }

    private void show(TextView view, String value, String hint) {
        view.setText(value.isEmpty() ? hint : value);
        view.setTextColor(ZDThemeUtil.getColor(value.isEmpty() ? ZDThemeUtil.ZDColorEnum.HINT : ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        // show reads messageModel, so refresh must set that field before it calls show.
        view.setEnabled(messageModel.isClickable());
    }

    private void send() {
        // Trimming drops the joining space when one half is empty, so a date alone is sent as
        // "yyyy-MM-dd" and a time alone as "HH:mm".
        DatePickedUtil.sendDatePicked(actionListener, messageModel, layoutDetail, (date + " " + time).trim());
    }
}
