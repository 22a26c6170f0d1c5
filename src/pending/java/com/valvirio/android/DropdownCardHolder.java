/*
 * Shows a chat message card with an optional image and, for the latest message of a chat in status
 * 2, 5 or 6, a dropdown that opens a dialog for picking options. bindMessage copies the input
 * card's options, any option flagged "selected", and the selection limits into holder fields.
 * showDropdownDialog builds a dialog whose OptionAdapter toggles entries in the shared
 * selectedValues list. After each change a SelectionListener calls renderChips to redraw the
 * chips. Submit joins the chosen labels and sends them, with a Gson JSON copy of the list, through
 * actionHandler. bindMessage must run before the dialog opens, because the dialog, adapter and
 * chip handlers all read the holder's fields.
 */
package com.valvirio.android;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class DropdownCardHolder extends BaseMessageViewHolder {

    public ConstraintLayout dropdownContainer;// constraintlayout - view group
    public LinearLayout dropdownParent;
    public RelativeLayout dropdownButtonParent;
    public ImageView dropdownButton,cardImage;
    public TextView dropdownEditText,cardText;
    public TextView timeText,flexTimeText;
    /**
     * Holds the input card's option objects, which are replaced on every bind. The field is null
     * when the card has no options; the adapter then shows zero rows and typing in the search box
     * only resets it to null.
     */
    public JsonArray options = new JsonArray();
    /**
     * Holds the selection being built in the open dialog as Message.RespondedMessage.Value items.
     * It is cleared when the dialog opens, on cancel and after a successful submit. Every list
     * passed to renderChips and the SelectionListener is this same list, so contains and remove
     * depend on Value.equals.
     */
    public ArrayList selectedValues = new ArrayList();
    /**
     * Stays null until showDropdownDialog creates an adapter. notifyAdapterChanged dereferences
     * it, so chip handlers only work after a dialog has been opened.
     */
    public OptionAdapter adapter = null;
    /**
     * The default of true is overwritten on each bind that shows the dropdown. It becomes true
     * only when the card's isMultiple() returns Boolean.TRUE.
     */
    public boolean multiple = true;
    /**
     * Zero means no upper limit. Otherwise the adapter refuses a new pick once
     * selectedValues.size() equals this value.
     */
    public int maxSelection = 0;
    /**
     * Checked only on submit. For example, with 2 here and one item picked, a toast reports that 2
     * selections are required.
     */
    public int minSelection = 0;
    /**
     * Holds the last option whose JSON has "selected": true. It is added to selectedValues when
     * the dialog opens and set to null when the user deselects it, so renderChips stops adding it
     * back.
     */
    public Message.RespondedMessage.Value selectedValue = null;
    /**
     * Replaces the submit button's text when the value is non-null and non-empty. Otherwise the
     * layout's own text stays.
     */
    public String selectLabel;
    public ChatActionHandler actionHandler;
    public CardActionListener listener;

    /**
     * Receives the current selection after every change. The callback passes itself along so
     * renderChips can hand it to the chip-removal handlers and to its own nested call.
     */
    public interface SelectionListener {
        void onSelectionChanged(ArrayList values, SelectionListener callback);
    }

    /**
     * Looks up and styles the card's views once per holder. The container's width is fixed to
     * getCardWidth() here, and bindMessage then caps it with a max width suited to the message.
     */
    public DropdownCardHolder(View itemView, boolean multipleSelect, ChatActionHandler actionHandler, CardActionListener listener) {
        super(itemView, multipleSelect);
        this.listener = listener;
        this.actionHandler = actionHandler;
        dropdownContainer = itemView.findViewById(R.id.siq_chat_card_type_dropdown);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dropdownContainer.getLayoutParams();
        layoutParams.width = getCardWidth();
        dropdownContainer.setLayoutParams(layoutParams);
        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_dropdown_card_text);
        cardText.setTypeface(DisplayUtils.getTextTypeface());
        styleMessageText(cardText);
        dropdownEditText = itemView.findViewById(R.id.siq_chat_card_dropdown_edittext);
        dropdownEditText.setBackground(ColorUtil.createDrawable(0, ColorUtil.getAttrColor(dropdownEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DisplayUtils.dpToPx(4), 0, 0));
        dropdownEditText.setTypeface(DisplayUtils.getTextTypeface());
        dropdownParent = itemView.findViewById(R.id.siq_chat_card_dropdown_parent);
        dropdownButtonParent = itemView.findViewById(R.id.siq_chat_card_dropdown_button_parent);
        dropdownButton = itemView.findViewById(R.id.siq_chat_card_dropdown_button);
        dropdownButton.setColorFilter(ColorUtil.getAttrColor(dropdownButton.getContext(),R.attr.siq_dropdown_downarrow_iconcolor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        flexTimeText = itemView.findViewById(R.id.siq_flex_dropdown_timetextview);
        flexTimeText.setTypeface(DisplayUtils.getTextTypeface());
        timeText = itemView.findViewById(R.id.siq_dropdown_timetextview);
        timeText.setTypeface(DisplayUtils.getTextTypeface());

    }

    @Override
    public void bindMessage(final SalesIQChat chat, final Message message) {
        super.bindMessage(chat, message);
        // stays true only when the card shows neither an image nor the dropdown
        boolean isFlexTime = true;
        MessagesAdapter.s(cardText, message.getMessage(), true);
        if(message.getMeta()!=null && message.getMeta().getDisplayCard()!=null && message.getMeta().getDisplayCard().getImage()!=null) {
            isFlexTime = false;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(cardImage, message.getMeta().getDisplayCard().getImage(), 12);
        }
        else {
            cardImage.setVisibility(View.GONE);
        }
        // The listener is rebound on every bind so an image tap reports the message currently
        // shown, even while the image view is hidden.
        cardImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                listener.onImageClick(message);
            }
        });
        // Any other message hides the dropdown, so a recycled holder never keeps the dropdown of
        // an older message.
        if (message.isLastMessage() && message.getMeta() != null && message.getMeta().getInputCard() != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            dropdownParent.setVisibility(View.VISIBLE);
            dropdownEditText.setText(message.getMeta().getInputCard().getPlaceholder());
            if (message.getMeta().getInputCard().getOptions() != null) {
                options = message.getMeta().getInputCard().getOptions().getAsJsonArray();
            } else {
                options = null;
            }
            // Reset before the scan so a preselection from the previously bound message does not
            // carry over.
            selectedValue = null;
            if (this.options != null) {
                // Entries that are not objects, or have no "selected" key, are skipped. If two
                // options are flagged true, the later one overwrites the earlier, so only one
                // preselection survives.
                for (int i = 0; i < options.size(); i++) {
                    JsonElement optionObject = options.get(i);
                    if (optionObject.isJsonObject()) {
                        JsonObject optionJsonObject = optionObject.getAsJsonObject();
                        if (optionJsonObject.has("selected")) {
                            if (Boolean.TRUE.equals(optionJsonObject.get("selected").getAsBoolean())) {
                                final Message.RespondedMessage.Value value = toRespondedValue(optionJsonObject);
                                selectedValue = value;
                            }
                        }
                    }
                }
            }

            // A null or false isMultiple() both give single-selection mode.
            multiple = message.getMeta().getInputCard().isMultiple() == null
                    || !Boolean.TRUE.equals(message.getMeta().getInputCard().isMultiple())
                    ? false : true;
            maxSelection = message.getMeta().getInputCard().getMaximumSelection();
            minSelection = message.getMeta().getInputCard().getMinimumSelection();
            selectLabel = message.getMeta().getInputCard().getSelectLabel();
            isFlexTime = false;
            // Copied into a final local so the click listener opens the dialog with the
            // preselection as of this bind. A later change to the selectedValue field does not
            // affect what the next open seeds.
            final Message.RespondedMessage.Value value = selectedValue;
            View.OnClickListener listen = view -> showDropdownDialog(value, view);
            // Tapping either the dropdown row or its arrow opens the same dialog.
            dropdownParent.setOnClickListener(listen);
            dropdownButtonParent.setOnClickListener(listen);
        } else {
            dropdownParent.setVisibility(View.GONE);
        }
        // With only text and time, the card may grow to the wider getMaxContentWidth(). The text
        // is always capped 28dp narrower than its container: for example, at 2x density with a
        // 300px container, the text gets at most 244px.
        if (isFlexTime) {
            dropdownContainer.setMaxWidth(getMaxContentWidth());
            cardText.setMaxWidth(getMaxContentWidth() - DisplayUtils.dpToPx(28));
        } else {
            dropdownContainer.setMaxWidth(getCardWidth());
            cardText.setMaxWidth(getCardWidth() - DisplayUtils.dpToPx(28));
        }
        setupTimeView(message, isFlexTime, dropdownContainer, flexTimeText, timeText, true);
    }

    /**
     * Builds a new array, leaving the input untouched. It keeps only object entries whose "label"
     * contains the query as a case-insensitive substring, so "ab" matches "Crab" and "ABC".
     */
    public JsonArray filterOptions(CharSequence query, JsonArray array) {
        final JsonArray filteredArray = new JsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                // Pattern.quote makes characters such as "." or "(" in the query match literally
                // rather than as regex syntax.
                final Pattern pattern = Pattern.compile(Pattern.quote(query.toString()), Pattern.CASE_INSENSITIVE);
                // A missing "label" key makes get return null, so the entry is dropped instead of
                // being matched.
                if (object.get("label") != null) {
                    if (object.get("label").getAsString() != null) {
                        final boolean add = pattern.matcher(object.get("label").getAsString()).find();
                        if (add) {
                            filteredArray.add(object);
                        }
                    }
                }
            }
        }
        return filteredArray;
    }

    public final Message.RespondedMessage.Value toRespondedValue(JsonObject object) {
        // Expects both "value" and "label" keys. If either is absent, Gson's get returns null and
        // the getAsString call throws a NullPointerException.
        return new Message.RespondedMessage.Value(object.get("value").getAsString(), object.get("label").getAsString());
    }

    // Rebuilds the chips in the dialog for the currently selected values
    public final void renderChips(FlowLayout layout, View anchor, TextView button, ArrayList values, SelectionListener callback) {
        // Copies the field into a local so the chip's close handler works with the preselection as
        // it was at render time, even if the field is nulled later.
        Message.RespondedMessage.Value selectedValue = this.selectedValue;
        // Starts from the empty state: no chips, anchor shown, flow layout hidden. Each chip added
        // below reverses this. With an empty list and no preselection, the state stays empty and
        // the submit button stays tertiary-colored.
        layout.removeAllViews();
        anchor.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);

        button.setTextColor(ColorUtil.getAttrColor(button.getContext(), android.R.attr.textColorTertiary));
        // A preselection not yet in the list is added, and one chip is drawn for it. The callback
        // then runs renderChips again with the larger list. In that nested call contains() is
        // true, so removeAllViews drops this chip and the loop draws one chip per value, including
        // the preselection.
        if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().length() > 0) {
            if (!values.contains(selectedValue)) {
                values.add(selectedValue);
                button.setTextColor(ColorUtil.getAttrColor(button.getContext(), R.attr.colorAccent));
                // Inflated with a null root, so the chip has no layout params until they are set
                // explicitly below.
                final View chipView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);
                final FrameLayout.LayoutParams chipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                final LinearLayout linearLayout = chipView.findViewById(R.id.siq_dropdown_chipview_layout);

                linearLayout.setLayoutParams(chipParams);
                linearLayout.setBackground(ColorUtil.createDrawable(0, ColorUtil.getAttrColor(linearLayout.getContext(), R.attr.siq_dialog_background_color), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(1.5f), ColorUtil.getAttrColor(linearLayout.getContext(), R.attr.siq_dropdown_chipview_strokecolor)));

                final ImageView iconChip = chipView.findViewById(R.id.siq_dropdown_chipview_icon);
                iconChip.setColorFilter(ColorUtil.getAttrColor(iconChip.getContext(), R.attr.siq_cancel_iconcolor));

                TextView name = chipView.findViewById(R.id.siq_dropdown_chipview_text);
                name.setTextColor(ColorUtil.getAttrColor(name.getContext(), android.R.attr.textColorPrimary));
                name.setTypeface(DisplayUtils.getTextTypeface());
                name.setText(selectedValue.getLabel());
                anchor.setVisibility(View.INVISIBLE);
                layout.setVisibility(View.VISIBLE);
                layout.addView(chipView);

                // The nested render started at 233 replaces this chip, so the handlers that
                // actually stay on screen are the ones attached in the loop below.
                iconChip.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        notifyAdapterChanged();
                        Message.RespondedMessage.Value value = selectedValue;
                        if (!values.contains(value)) {
                            values.add(value);
                        } else {
                            values.remove(value);
                        }

                        if (values.isEmpty()) {
                            DropdownCardHolder.this.selectedValue = null;
                        }
                    }
                });

                callback.onSelectionChanged(values, callback);
                return;
            }
        }

        // Each chip captures its own index into values. A removal always triggers a full
        // re-render, so the indexes are rebuilt after every change.
        for (int i = 0; i < values.size(); i++) {
            button.setTextColor(ColorUtil.getAttrColor(button.getContext(), R.attr.colorAccent));
            final int index = i;
            final View chipView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);
            final FrameLayout.LayoutParams chipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            final LinearLayout linearLayout = chipView.findViewById(R.id.siq_dropdown_chipview_layout);

            linearLayout.setLayoutParams(chipParams);
            linearLayout.setBackground(ColorUtil.createDrawable(0, ColorUtil.getAttrColor(linearLayout.getContext(), R.attr.siq_dialog_background_color), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(1.5f), ColorUtil.getAttrColor(linearLayout.getContext(), R.attr.siq_dropdown_chipview_strokecolor)));

            final ImageView icon = chipView.findViewById(R.id.siq_dropdown_chipview_icon);
            icon.setColorFilter(ColorUtil.getAttrColor(icon.getContext(), R.attr.siq_cancel_iconcolor));

            TextView name = chipView.findViewById(R.id.siq_dropdown_chipview_text);
            name.setTextColor(ColorUtil.getAttrColor(name.getContext(), android.R.attr.textColorPrimary));
            name.setTypeface(DisplayUtils.getTextTypeface());
            name.setText(((Message.RespondedMessage.Value) values.get(index)).getLabel());
            anchor.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.VISIBLE);
            layout.addView(chipView);

            // The value is read from values itself, so contains() is true and the value is
            // removed. Clearing selectedValue when it matches stops the next render from adding
            // the preselection back. notifyAdapterChanged runs first, so the rows rebind and
            // uncheck the removed option.
            icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyAdapterChanged();
                    Message.RespondedMessage.Value value = (Message.RespondedMessage.Value) values.get(index);
                    if (!values.contains(value)) {
                        values.add(value);
                    } else {
                        values.remove(value);
                    }

                    if (values.isEmpty() || value.equals(DropdownCardHolder.this.selectedValue)) {
                        DropdownCardHolder.this.selectedValue = null;
                    }

                    callback.onSelectionChanged(values, callback);
                }
            });
        }
    }

    /**
     * The cast below requires the clicked view to live in an AppCompatActivity context; any other
     * context throws a ClassCastException.
     */
    public final void showDropdownDialog(Message.RespondedMessage.Value value, View view) {
        // Discards any selection left over from an earlier dialog before this one is seeded.
        selectedValues.clear();
        Context dialogContext = view.getContext();
        AlertDialog.Builder builder = DialogUtil.createDialogBuilder(dialogContext);
        AppCompatActivity mActivity = (AppCompatActivity) view.getContext();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dropdownView = inflater.inflate(R.layout.siq_dialog_dropdown, null);
        builder.setView(dropdownView);
        final View anchor = dropdownView.findViewById(R.id.siq_dialog_dropdown_separatorview);
        final FlowLayout layout = dropdownView.findViewById(R.id.siq_dropdown_flowlayout);

        final TextView button = dropdownView.findViewById(R.id.siq_dialog_dropdown_submit);
        if (selectLabel != null && selectLabel.length() > 0) {
            button.setText(selectLabel);
        }
        button.setTypeface(DisplayUtils.getButtonTypeface());
        button.setTextColor(ColorUtil.getAttrColor(button.getContext(), android.R.attr.textColorTertiary));

        final TextView cancel = dropdownView.findViewById(R.id.siq_dialog_dropdown_cancel);
        cancel.setTypeface(DisplayUtils.getButtonTypeface());
        cancel.setTextColor(ColorUtil.getAttrColor(cancel.getContext(), android.R.attr.textColorTertiary));
        // Despite the names, 10dp is applied to the top and bottom and 12dp to the left and right
        // of both dialog buttons.
        int paddingLeft = DisplayUtils.dpToPx(10);
        int paddingRight = DisplayUtils.dpToPx(12);
        cancel.setPadding(paddingRight, paddingLeft, paddingRight, paddingLeft);
        button.setPadding(paddingRight, paddingLeft, paddingRight, paddingLeft);
        LiveChatUtil.applySelectableItemBackground(cancel);
        LiveChatUtil.applySelectableItemBackground(button);
        final EditText searchView = dropdownView.findViewById(R.id.siq_dialog_dropdown_searchview);
        searchView.setTypeface(DisplayUtils.getTextTypeface());
        final RelativeLayout parent = dropdownView.findViewById(R.id.siq_dialog_dropdown_submit_parent);
        parent.getBackground().setColorFilter(ColorUtil.getAttrColor(parent.getContext(), R.attr.siq_dialog_background_color), PorterDuff.Mode.SRC_ATOP);
        final TextView emptyView = dropdownView.findViewById(R.id.siq_dropdown_emptyview_text);
        emptyView.setVisibility(View.GONE);
        RecyclerView recyclerView = dropdownView.findViewById(R.id.siq_dialog_dropdown_recyclerview);
        // The dialog is created before the submit and cancel listeners are attached, because those
        // listeners dismiss it.
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.siq_dialog_background);
        }

        // Seeding the preselection makes its row show as checked, and it counts toward
        // maxSelection and minSelection.
        if (value != null && value.getLabel() != null && value.getLabel().length() > 0) {
            if (!this.selectedValues.contains(value)) {
                this.selectedValues.add(value);
            }
        }

        // The adapter starts with the full option list, and its callback redraws chips in this
        // dialog's views. Each open replaces the previous adapter, so notifyAdapterChanged always
        // targets the latest dialog.
        adapter = new OptionAdapter((options), (values, callback) -> renderChips(layout, anchor, button, values, callback));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text that is non-blank after trimming filters the list; cleared or
                // whitespace-only input restores every option. filterOptions receives the
                // untrimmed text, so " ab" does not match "Crab".
                if (options != null && s.toString().trim().length() > 0) {
                    if (filterOptions(s, options).size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.updateItems(filterOptions(s, options));
                } else {
                    adapter.updateItems(options);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Submit needs at least one pick and at least minSelection picks. The sent text joins the
        // labels with ", ", so picking Red and Blue sends "Red, Blue", along with the JSON of the
        // whole list. An empty selection goes to showMinimumSelectionError instead.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (DropdownCardHolder.this.selectedValues.size() > 0) {
                    if (DropdownCardHolder.this.selectedValues.size() < minSelection) {
                        Toast.makeText(itemView.getContext(),
                                itemView.getContext().getString(R.string.minimum_selections_is_required, minSelection),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        actionHandler.sendMessage(TextUtils.join(", ", Message.RespondedMessage.Value.getLabels(DropdownCardHolder.this.selectedValues)), Message.Type.WidgetInputDropdown, GsonHolder.getGson().toJson(DropdownCardHolder.this.selectedValues), null);
                        // Cleared after sending so a reopened dialog does not start with the
                        // submitted picks.
                        DropdownCardHolder.this.selectedValues.clear();
                    }
                } else {
                    showMinimumSelectionError(minSelection);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel discards the picks. The next open seeds again from the value captured at
                // bind time.
                DropdownCardHolder.this.selectedValues.clear();
                dialog.dismiss();
            }
        });

        dialog.show();
        if (dialog.getWindow() != null) {
            // The window is sized after show(), 50dp smaller than the screen in each direction.
            // For example, 1080px wide at 3x density gives 930px.
            dialog.getWindow().setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(50), DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(50));
        }
    }

    public final void notifyAdapterChanged() {
        // Requires a dialog to have been opened first, because adapter is null until then.
        adapter.notifyDataSetChanged();
    }

    /**
     * Lists option objects from either the full options or a filtered copy. It reads and changes
     * the outer holder's selectedValues, selectedValue and limits directly rather than keeping its
     * own selection.
     */
    public class OptionAdapter extends RecyclerView.Adapter {

        public JsonArray items;
        public SelectionListener callback;

        public OptionAdapter(JsonArray aJsonArray, SelectionListener callback) {
            items = aJsonArray;
            this.callback = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_dropdown, parent, false);
            return new DropdownViewHolder(view);
        }

        @Override
        public int getItemCount() {

            // A null array, as when the card had no options, shows an empty list.
            if (items == null) return 0;
            return items.size();
        }

        /**
         * Swaps the whole array and redraws every row. Because selection lives in selectedValues,
         * checked states survive filtering.
         */
        public void updateItems(JsonArray items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((DropdownViewHolder) holder, position);
        }

        public void bindItem(DropdownViewHolder holder, int position) {
            JsonElement aItem = items.get(position);
            if (aItem.isJsonObject()) {
                JsonObject itemObject = aItem.getAsJsonObject();
                // A JSON null label is shown as empty text.
                final String label = itemObject.get("label").isJsonNull() ? null : itemObject.get("label").getAsString();
                final Message.RespondedMessage.Value option = toRespondedValue(itemObject);
                holder.labelView.setText(label);

                // The checked state comes from membership in selectedValues. Every checked row
                // also calls the callback, so chips are redrawn on each bind, which is how the
                // seeded preselection appears when the dialog first shows.
                if (!selectedValues.contains(option)) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                    callback.onSelectionChanged(selectedValues, callback);
                }

                // In multiple mode a tap adds the option unless the limit is reached; with
                // maxSelection 3 and three picked, a toast appears and nothing changes. In single
                // mode the tap replaces the selection with this option, or clears it if the option
                // was already chosen. notifyDataSetChanged then unchecks the previously chosen
                // row.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DropdownCardHolder.this.multiple) {
                            if (!selectedValues.contains(option)) {
                                if (maxSelection != 0 && selectedValues.size() == maxSelection) {
                                    Toast.makeText(holder.itemParent.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                } else {
                                    holder.checkBox.setChecked(true);
                                    selectedValues.add(option);
                                }
                            } else {
                                holder.checkBox.setChecked(false);
                                selectedValues.remove(option);
                                // Deselecting the preselected option, matched by label ignoring
                                // case, clears selectedValue so renderChips does not add it back.
                                if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().equalsIgnoreCase(label)) {
                                    selectedValue = null;
                                }
                            }
                        } else {
                            selectedValue = null;
                            if (!selectedValues.contains(option)) {
                                selectedValues.clear();
                                selectedValues.add(option);
                                holder.checkBox.setChecked(true);
                            } else {
                                selectedValues.clear();
                                holder.checkBox.setChecked(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        callback.onSelectionChanged(selectedValues, callback);
                    }
                };

                holder.itemParent.setOnClickListener(clickListener);

                // The checkbox flips itself before this handler runs, so the limit branch must
                // uncheck it again. In single mode selectedValue is cleared only when deselecting
                // a matching label, whereas the row handler clears it on every tap.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DropdownCardHolder.this.multiple) {
                            if (!selectedValues.contains(option)) {
                                if (maxSelection != 0 && selectedValues.size() == maxSelection) {
                                    Toast.makeText(holder.itemParent.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                    holder.checkBox.setChecked(false);
                                } else {
                                    holder.checkBox.setChecked(true);
                                    selectedValues.add(option);
                                }
                            } else {
                                holder.checkBox.setChecked(false);
                                selectedValues.remove(option);
                                if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().equalsIgnoreCase(label)) {
                                    selectedValue = null;
                                }
                            }
                        } else {
                            if (!selectedValues.contains(option)) {
                                selectedValues.clear();
                                selectedValues.add(option);
                                holder.checkBox.setChecked(true);
                            } else {
                                selectedValues.clear();
                                holder.checkBox.setChecked(false);
                                if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().equalsIgnoreCase(label)) {
                                    selectedValue = null;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        callback.onSelectionChanged(selectedValues, callback);
                    }
                });
            }
        }

        /**
         * Holds one option row's container, checkbox and label. Both the container and the
         * checkbox get click handlers in bindItem.
         */
        public class DropdownViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemParent;
            public TextView labelView;
            public AppCompatCheckBox checkBox;

            public DropdownViewHolder(View view) {
                super(view);
                itemParent = view.findViewById(R.id.siq_dropdown_item_parent);
                checkBox = view.findViewById(R.id.siq_dropdown_checkbox);
                labelView = view.findViewById(R.id.siq_dropdown_label_name);
                labelView.setTypeface(DisplayUtils.getTextTypeface());
                labelView.setTextColor(ColorUtil.getAttrColor(labelView.getContext(), R.attr.siq_forms_phone_code_list_text_color));

            }
        }
    }

}
