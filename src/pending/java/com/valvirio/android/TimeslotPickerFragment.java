/*
 * Dialog fragment that lists time slots from a chat message's input card and returns the chosen
 * slot to a SlotCallback. onCreateView inflates the layout and binds the toolbar and views.
 * onActivityCreated then parses the "data" JSON argument into Message.Meta, sets the title, builds
 * slot groups into the adapter and optionally shows a timezone row that opens a
 * TimezonePickerFragment. The Done menu item assembles the selection and timezone into an encoded
 * map, passes it with display text to the callback and then triggers back navigation, with
 * inputCard, selectedDate, selectedTime and timezoneInfo carrying state across these steps.
 */
package com.valvirio.android;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimeslotPickerFragment extends DialogFragment {
    public TextView tzTitle, tzValue;
    public RecyclerView timeslotList;
    public RelativeLayout timezoneParent;
    public TimeSlotAdapter adapter;
    /**
     * Set only when the argument parses to a meta with an input card; getTimeSlotGroups and
     * onOptionsItemSelected read it without a null check, so both depend on that having happened.
     */
    public Message.Meta.InputCard inputCard;
    /**
     * For WidgetTimeslots cards getTimeSlotGroups sets this to today's date; for other cards it
     * comes from the first word of the selected slot text.
     */
    public String selectedDate;
    public String selectedTime;
    public Toolbar toolbar;
    /**
     * Map read through its "gmt", "name" and "tz_name" keys; replaced wholesale when the user
     * picks another timezone.
     */
    public Map timezoneInfo;
    /**
     * Must be set through setCallback before Done is pressed, since the submit path calls it
     * directly.
     */
    public SlotCallback callback;

    public TimeslotPickerFragment() {
    }

    public void setCallback(SlotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Without arguments nothing is populated and the list gets no adapter.
        if (bundle != null) {
            Gson gson = GsonHolder.getGson();
            String jsonStr = bundle.getString("data");
            Message.Meta data = (Message.Meta) JsonUtil.fromJson(gson, jsonStr, Message.Meta.class);
            if (data != null && data.getInputCard() != null) {
                this.inputCard = data.getInputCard();
                String label = this.inputCard.getLabel();
                // A card without a label falls back to the default timeslot button string.
                if (label == null) {
                    this.toolbar.setTitle(R.string.livechat_widgets_timeslot_button);
                } else {
                    this.toolbar.setTitle(label);
                }

                ((TextView) this.toolbar.getChildAt(0)).setTypeface(DisplayUtils.getTypeface());
                // getTimeSlotGroups also writes selectedDate for WidgetTimeslots cards, so it has
                // to run after inputCard is assigned.
                this.adapter = new TimeSlotAdapter(this.getTimeSlotGroups());
                this.timeslotList.setLayoutManager(new LinearLayoutManager(this.getContext()));
                this.timeslotList.setAdapter(this.adapter);
                // Boolean.TRUE.equals treats a null isTimeZone result the same as false, hiding
                // the row.
                if (Boolean.TRUE.equals(this.inputCard.isTimeZone())) {
                    this.timezoneParent.setVisibility(View.VISIBLE);
                    this.tzTitle.setText(R.string.livechat_widgets_calendar_timezone);
                    this.timezoneInfo = TimezoneUtil.getCurrentTimezone();
                    String tzData = LiveChatUtil.getString(this.timezoneInfo.get("gmt")) + " " + LiveChatUtil.getString(this.timezoneInfo.get("name"));
                    this.tzValue.setText(tzData);
                    this.timezoneParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentManager fragmentManager = TimeslotPickerFragment.this.getActivity().getSupportFragmentManager();
                            TimezonePickerFragment fragment = new TimezonePickerFragment();
                            fragment.setListener(new TimezoneListener() {
                                @Override
                                public void onTimezoneSelected(Map timezone) {
                                    // Replacing the map here means a later submit sends the picked
                                    // zone's gmt and tz_name, not the device's.
                                    TimeslotPickerFragment.this.timezoneInfo = timezone;
                                    String tzData = LiveChatUtil.getString(timezone.get("gmt")) + " " + LiveChatUtil.getString(timezone.get("name"));
                                    TimeslotPickerFragment.this.tzValue.setText(tzData);
                                }
                            });
                            // Added over the activity content and pushed on the back stack, so
                            // back returns to this picker; commitAllowingStateLoss lets the commit
                            // go through even after state has been saved.
                            fragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
                        }
                    });
                } else {
                    this.timezoneParent.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which is why this
        // happens before the dialog is returned.
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops the host activity's items so only the calendar menu shows, and item
        // 0 is the one retitled below.
        menu.clear();
        this.getActivity().getMenuInflater().inflate(R.menu.siq_menu_calendar, menu);
        Typeface typeface = DisplayUtils.getTypeface();
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
        // When the fragment is detached there is no context, so the title keeps its unstyled text.
        if (this.getContext() != null) {
            SpannableString s = new SpannableString(this.getContext().getString(R.string.livechat_widgets_done));
            // The span runs from 0 to the full length, so the whole title uses the custom
            // typeface.
            s.setSpan(typefaceSpan, 0, s.length(), 33);
            menu.getItem(0).setTitle(s);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_dialog_fragment_timeslot, container, false);
        this.toolbar = (Toolbar) view.findViewById(R.id.siq_dialog_toolbar);
        this.toolbar.setElevation(DisplayUtils.dpToPx(7.0F));
        ((AppCompatActivity) this.getActivity()).setSupportActionBar(this.toolbar);
        ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.z(R.drawable.salesiq_vector_cancel_light);
        }

        this.timezoneParent = (RelativeLayout) view.findViewById(R.id.siq_timeslot_tz_parent);
        this.tzTitle = (TextView) view.findViewById(R.id.siq_tz_title);
        this.tzTitle.setTypeface(DisplayUtils.getLabelTypeface());
        this.tzValue = (TextView) view.findViewById(R.id.siq_tz);
        this.tzValue.setTypeface(DisplayUtils.getTypeface());
        this.timeslotList = (RecyclerView) view.findViewById(R.id.siq_timeslot_list);
        // Without this the fragment's onCreateOptionsMenu is never called.
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Submit is accepted only when a date and time are both already set or the adapter has a
        // non-empty selection; otherwise a submit click falls past the home check to super.
        if (itemId == R.id.siq_submit && ((this.selectedDate != null && this.selectedTime != null) || (this.adapter != null && this.adapter.getSelectedSlot().length() > 0))) {
            Hashtable data = new Hashtable();
            if (Boolean.TRUE.equals(this.inputCard.isTimeZone())) {
                data.put("tz", LiveChatUtil.getString(this.timezoneInfo.get("gmt")));
            }

            String[] metaText;
            if (this.adapter != null && this.adapter.getSelectedSlot().length() > 0) {
                String text = this.adapter.getSelectedSlot();
                // The slot text is split on spaces: for "A B", metaText[0] is A and metaText[1] is
                // B, while a text with no space has no index 1 and throws
                // ArrayIndexOutOfBoundsException.
                metaText = text.split(" ");
                // WidgetTimeslots cards keep today's date set by getTimeSlotGroups instead of
                // taking the first word.
                if (this.inputCard.getType() != Message.Type.WidgetTimeslots) {
                    this.selectedDate = metaText[0];
                }

                this.selectedTime = metaText[1];
            }

            // The "slot" value is the time alone for WidgetTimeslots cards and "date time" for
            // other types.
            if (this.inputCard.getType() == Message.Type.WidgetTimeslots) {
                data.put("slot", this.selectedTime);
            } else {
                data.put("slot", this.selectedDate + " " + this.selectedTime);
            }

            String displayText;
            if (this.inputCard.getType() == Message.Type.WidgetTimeslots) {
                // The time is upper-cased with the default locale for display only; the encoded
                // slot keeps the original case.
                displayText = this.selectedTime.toUpperCase();
            } else {
                displayText = this.selectedDate + " " + this.selectedTime.toUpperCase();
            }

            if (Boolean.TRUE.equals(this.inputCard.isTimeZone())) {
                // With timezone enabled the display text gains ", " plus the zone's tz_name, e.g.
                // "10:30" becomes "10:30, X" for tz_name X.
                displayText = displayText + ", " + LiveChatUtil.getString(this.timezoneInfo.get("tz_name"));
            }

            // The callback receives the display text, the card type and the encoded map, with null
            // as the fourth argument.
            this.callback.onSlotSelected(displayText, this.inputCard.getType(), TimeSlotEncoder.encode(data), null);
            // Back navigation after the callback closes this picker once the selection has been
            // delivered.
            this.getActivity().onBackPressed();
            return true;
        } else if (itemId == android.R.id.home) {
            this.getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private List<TimeSlotGroup> getTimeSlotGroups() {
        List<TimeSlotGroup> groups = new ArrayList();
        // A WidgetTimeslots card yields at most one group, keyed by today's dd/MM/yyyy date in the
        // default locale, from a JSON array; other types expect a JSON object mapping each key to
        // an array.
        if (this.inputCard.getType() == Message.Type.WidgetTimeslots) {
            this.selectedDate = (new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())).format(new Date());
            if (this.inputCard.getTimeSlots() != null && this.inputCard.getTimeSlots().isJsonArray()) {
                groups.add(new TimeSlotGroup(this.selectedDate, this.inputCard.getTimeSlots().getAsJsonArray()));
            }
        } else if (this.inputCard.getTimeSlots() != null && this.inputCard.getTimeSlots().isJsonObject()) {
            // One group per object entry, in Gson's entry order; a shape that does not match the
            // card type leaves the list empty.
            for (java.util.Map.Entry<String, JsonElement> jsonElementEntry : this.inputCard.getTimeSlots().getAsJsonObject().entrySet()) {
                // getAsJsonArray throws IllegalStateException if an entry's value is not an array.
                groups.add(new TimeSlotGroup(jsonElementEntry.getKey(), jsonElementEntry.getValue().getAsJsonArray()));
            }
        }

        return groups;
    }
}
