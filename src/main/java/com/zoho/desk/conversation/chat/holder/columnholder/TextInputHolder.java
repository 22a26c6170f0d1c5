/*
 * Binds one input column of a chat message to an EditText, setting its keyboard type, filters,
 * hint and starting text from the layout's JSON content, and reports user edits through the action
 * listener. bindData does the full setup, including the text watcher and input type; refreshData
 * later re-syncs enabled state, text and error display without touching either, so it relies on
 * bindData having run for the holder first. Both store chatModel, layout and chatLayout in fields
 * that the watcher reads at each keystroke, so edits are reported against the most recently bound
 * data. updateErrorState switches the error label and border between normal and error styling.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ZDSkipUtil;
import com.zoho.desk.conversation.chat.util.DrawableUtil;
import com.zoho.desk.conversation.chat.util.DecimalInputFilter;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONObject;

public final class TextInputHolder extends BaseColumnViewHolder {

    public final ZDChatActionsInterface actionListener;
    public ChatLayout chatLayout;
    public NewChatModel chatModel;
    public final EditText inputBox;
    public Layout layout;
    public final TextView errorMessage;
    /**
     * The watcher currently attached to inputBox, kept so the next bindData can detach it before
     * attaching a new one.
     */
    private TextWatcher textWatcher;
    /**
     * Input type and filters read from the inflated EditText in the constructor, used to restore
     * the view before each binding so settings from an earlier binding do not carry over.
     */
    private final int defaultInputType;
    private final InputFilter[] defaultFilters;

    /**
     * Click handler for the error label that does nothing.
     */
    public static final void onErrorClick(View view) {
    }

    public final ZDChatActionsInterface getActionListener() {
        return this.actionListener;
    }

    /**
     * Redraws the input background with the tertiary background color for the first two arguments
     * and the given color as the third, the same slot the constructor fills with the accent color.
     */
    public final void setBorderColor(int i) {
        EditText editText = this.inputBox;
        ZDThemeUtil zDThemeUtil = ZDThemeUtil.INSTANCE;
        ZDThemeUtil.ZDColorEnum zDColorEnum = ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND;
        DrawableUtil.setInputViewStrokeBackground(zDThemeUtil.getColor(zDColorEnum), zDThemeUtil.getColor(zDColorEnum), i, editText);
    }

    /**
     * Full binding: stores the three models, applies error styling, mirrors isClickable onto every
     * interaction flag of the box, swaps the text watcher, then configures the box by the
     * content's "type" value.
     */
    public final void bindData(NewChatModel newChatModel, Layout layout2, ChatLayout chatLayout2) {
        try {
            Intrinsics.checkNotNullParameter(newChatModel, "messageModel");
            Intrinsics.checkNotNullParameter(layout2, "layoutDetail");
            Intrinsics.checkNotNullParameter(chatLayout2, "chatLayout");
            this.chatModel = newChatModel;
            this.layout = layout2;
            this.chatLayout = chatLayout2;
            updateErrorState();
            Layout layout3 = this.layout;
            JSONObject jSONObject = new JSONObject(layout3 == null ? null : layout3.getContent());
            String string = jSONObject.getString("type");
            NewChatModel newChatModel2 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel2);
            newChatModel2.getMessage().getChat();
            EditText editText = this.inputBox;
            NewChatModel newChatModel3 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel3);
            editText.setClickable(newChatModel3.isClickable());
            NewChatModel newChatModel4 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel4);
            editText.setFocusable(newChatModel4.isClickable());
            NewChatModel newChatModel5 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel5);
            editText.setEnabled(newChatModel5.isClickable());
            NewChatModel newChatModel6 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel6);
            editText.setSelected(newChatModel6.isClickable());
            NewChatModel newChatModel7 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel7);
            editText.setFocusableInTouchMode(newChatModel7.isClickable());
            // Reads the holder's fields at each change rather than capturing the arguments, so a
            // later refreshData that replaces the models is picked up without a new watcher.
            TextWatcher onTextWatcher = new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                }

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    NewChatModel model = TextInputHolder.this.getChatModel();
                    Intrinsics.checkNotNull(model);
                    if (model.isClickable()) {
                        ChatLayout currentChatLayout = TextInputHolder.this.getChatLayout();
                        // Only report the text when it differs from the stored value
                        if (!Intrinsics.areEqual(currentChatLayout == null ? null : currentChatLayout.getValue(), String.valueOf(sequence))) {
                            Layout currentLayout = TextInputHolder.this.getLayout();
                            String layoutId = currentLayout != null ? currentLayout.getId() : null;
                            // A missing layout id is sent as an empty string rather than null.
                            HashMap values = MapsKt.hashMapOf(new Pair("layoutId", layoutId == null ? "" : layoutId),
                                    new Pair("value", String.valueOf(sequence)));
                            ZDChatActionsInterface listener = TextInputHolder.this.getActionListener();
                            NewChatModel model1 = TextInputHolder.this.getChatModel();
                            Intrinsics.checkNotNull(model1);
                            String sessionId = model1.getMessage().getChat().getSessionId();
                            NewChatModel model2 = TextInputHolder.this.getChatModel();
                            Intrinsics.checkNotNull(model2);
                            listener.onAction(sessionId, model2.getMessage().getChat().getMessageId(), "onTextChanged", values);
                        }
                    }
                }
            };
            NewChatModel newChatModel8 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel8);
            // Detach any previous watcher first; otherwise each rebinding of this view would stack
            // another listener and one keystroke would be reported several times, possibly for
            // stale data.
            if (this.textWatcher != null) {
                editText.removeTextChangedListener(this.textWatcher);
                this.textWatcher = null;
            }
            // Non-clickable messages get no watcher at all, so their text is never reported.
            if (newChatModel8.isClickable()) {
                editText.addTextChangedListener(onTextWatcher);
                this.textWatcher = onTextWatcher;
            }
            inputSetup:
            {
                // Reset filters before the switch, because only the decimal branches install a
                // DecimalInputFilter and it must not survive into a binding of another type.
                editText.setFilters(this.defaultFilters);
                if (string != null) {
                    switch (string) {
                        case "TEXT":
                            editText.setInputType(this.defaultInputType);
                            editText.setText(this.chatLayout == null ? null : this.chatLayout.getValue());
                            editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TEXT_HINT));
                            break inputSetup;
                        case "CURRENCY": {
                            editText.setText(this.chatLayout == null ? null : this.chatLayout.getValue());
                            String string2 = jSONObject.getString("step");
                            Intrinsics.checkNotNullExpressionValue(string2, "contentObject.getString(ZDConstants.STEP)");
                            // A step of "0" selects the plain number keyboard (InputType class
                            // number), "any" allows decimals with no filter, and any other step
                            // also allows decimals plus a filter.
                            if (Intrinsics.areEqual(string2, "0")) {
                                editText.setInputType(2);
                            } else if (!Intrinsics.areEqual(string2, "any")) {
                                editText.setInputType(8194);
                                // The step is parsed as an integer with a fallback of 1: step "2"
                                // gives DecimalInputFilter(2), while step "0.01" is not an integer
                                // and yields DecimalInputFilter(1).
                                Integer m = StringsKt.toIntOrNull(string2);
                                editText.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(m == null ? 1 : m.intValue())});
                            } else {
                                editText.setInputType(8194);
                            }
                            JSONObject jSONObject2 = jSONObject.getJSONObject("labels");
                            // The currency label from the content's "labels" object is the hint
                            // when present; otherwise the generic placeholder is used.
                            if (jSONObject2.has("currency")) {
                                editText.setHint(jSONObject2.getString("currency"));
                            } else {
                                editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TEXT_PLACEHOLDER));
                            }
                            break inputSetup;
                        }
                        case "URL": {
                            String value = this.chatLayout == null ? null : this.chatLayout.getValue();
                            String str = (value != null && value.length() == 0) ? "https://" : value;
                            editText.setText(str);
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                            editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.URL_PLACEHOLDER));
                            break inputSetup;
                        }
                        case "NUMBER": {
                            editText.setText(this.chatLayout == null ? null : this.chatLayout.getValue());
                            String string3 = jSONObject.getString("step");
                            Intrinsics.checkNotNullExpressionValue(string3, "contentObject.getString(ZDConstants.STEP)");
                            if (Intrinsics.areEqual(string3, "0")) {
                                editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.NUMBER_HINT));
                                editText.setInputType(2);
                                break inputSetup;
                            } else if (Intrinsics.areEqual(string3, "any")) {
                                editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DECIMAL_NUMBER_HINT));
                                // Number class combined with the decimal flag, the same value as
                                // the 8194 used for currency.
                                editText.setInputType(2 | 8192);
                                break inputSetup;
                            } else {
                                editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DECIMAL_NUMBER_HINT));
                                editText.setInputType(2 | 8192);
                                Integer m2 = StringsKt.toIntOrNull(string3);
                                editText.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(m2 == null ? 1 : m2.intValue())});
                                break inputSetup;
                            }
                        }
                        case "EMAIL":
                            editText.setText(this.chatLayout == null ? null : this.chatLayout.getValue());
                            editText.setInputType(32);
                            editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.EMAIL_HINT));
                            break inputSetup;
                        default:
                            break;
                    }
                }
                // Missing or unknown type: plain text input
                editText.setText(this.chatLayout == null ? null : this.chatLayout.getValue());
                editText.setInputType(1);
                editText.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TEXT_HINT));
            }
            Layout layout4 = this.layout;
            // The content is parsed again here; for TEXT inputs a read-only box is scrolled to its
            // start and limited to 5 lines, while an editable one may grow without limit.
            JSONObject jSONObject3 = new JSONObject(layout4 != null ? layout4.getContent() : null);
            if (Intrinsics.areEqual(jSONObject3.getString("type"), "TEXT")) {
                if (!editText.isClickable()) {
                    editText.setSelection(0);
                }
                editText.setMaxLines(editText.isClickable() ? Integer.MAX_VALUE : 5);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final TextView getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Lighter re-sync for data changes on an already bound holder: it does not rebuild the
     * watcher, input type, filters or hint, and applies error styling after the state flags
     * instead of before.
     */
    public final void refreshData(NewChatModel newChatModel, Layout layout2, ChatLayout chatLayout2) {
        try {
            Intrinsics.checkNotNullParameter(newChatModel, "messageModel");
            Intrinsics.checkNotNullParameter(layout2, "layoutDetail");
            Intrinsics.checkNotNullParameter(chatLayout2, "chatLayout");
            this.chatModel = newChatModel;
            this.layout = layout2;
            this.chatLayout = chatLayout2;
            Intrinsics.checkNotNull(newChatModel);
            newChatModel.getMessage().getChat();
            Layout layout3 = this.layout;
            // Parsing the content up front makes a missing or invalid "type" fail through rethrow
            // before any view is changed.
            new JSONObject(layout3 == null ? null : layout3.getContent()).getString("type");
            EditText editText = this.inputBox;
            NewChatModel newChatModel2 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel2);
            editText.setClickable(newChatModel2.isClickable());
            NewChatModel newChatModel3 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel3);
            editText.setFocusable(newChatModel3.isClickable());
            NewChatModel newChatModel4 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel4);
            editText.setEnabled(newChatModel4.isClickable());
            NewChatModel newChatModel5 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel5);
            editText.setSelected(newChatModel5.isClickable());
            NewChatModel newChatModel6 = this.chatModel;
            Intrinsics.checkNotNull(newChatModel6);
            editText.setFocusableInTouchMode(newChatModel6.isClickable());
            // Skipping setText while the box has focus keeps the user's in-progress typing and
            // cursor from being overwritten by the stored value.
            if (!editText.isFocused()) {
                editText.setText(this.chatLayout == null ? null : this.chatLayout.getValue());
            }
            Layout layout4 = this.layout;
            JSONObject jSONObject = new JSONObject(layout4 != null ? layout4.getContent() : null);
            if (Intrinsics.areEqual(jSONObject.getString("type"), "TEXT")) {
                if (!editText.isClickable()) {
                    editText.setSelection(0);
                }
                editText.setMaxLines(editText.isClickable() ? Integer.MAX_VALUE : 5);
            }
            updateErrorState();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final ChatLayout getChatLayout() {
        return this.chatLayout;
    }

    public final Layout getLayout() {
        return this.layout;
    }

    public final NewChatModel getChatModel() {
        return this.chatModel;
    }

    /**
     * Looks up the input box and optional error label, records the box's default input type and
     * filters, and applies theme colors; the error label may be absent, so every use is
     * null-checked.
     */
    public TextInputHolder(View view, ZDChatActionsInterface zDChatActionsInterface) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(zDChatActionsInterface, "actionListener");
        this.actionListener = zDChatActionsInterface;
        View findViewById = this.itemView.findViewById(R.id.input_box);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.input_box)");
        this.inputBox = (EditText) findViewById;
        this.defaultInputType = this.inputBox.getInputType();
        this.defaultFilters = this.inputBox.getFilters();
        this.errorMessage = (TextView) this.itemView.findViewById(R.id.input_error_message);
        // chatModel has not been assigned yet at construction, so this lookup finds nothing.
        NewChatModel newChatModel = this.chatModel;
        Message message;
        if (newChatModel == null) {
            message = null;
        } else {
            message = newChatModel.getMessage();
        }
        if (message != null) {
            message.getChat();
        }
        ZDThemeUtil zDThemeUtil = ZDThemeUtil.INSTANCE;
        ZDThemeUtil.ZDColorEnum zDColorEnum = ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND;
        DrawableUtil.setInputViewStrokeBackground(zDThemeUtil.getColor(zDColorEnum), zDThemeUtil.getColor(zDColorEnum), zDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT), this.inputBox);
        this.inputBox.setTextColor(zDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        this.inputBox.setHintTextColor(zDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.HINT));
        TextView textView = this.errorMessage;
        if (textView != null) {
            textView.setTextColor(zDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR));
        }
        TextView textView2 = this.errorMessage;
        if (textView2 != null) {
            textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_ic_error, 0, 0, 0);
        }
        TextView textView3 = this.errorMessage;
        if (textView3 != null) {
            ZDUIUtil.INSTANCE.setTextViewDrawableColor(getErrorMessage(), zDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR));
        }
    }

    /**
     * With no bound model this does nothing. A validation status ("VALIDATION_ERROR" or
     * "LENGTH_VALIDATION_ERROR") on a skipped message shows the chat's message with a no-op click
     * handler; the same status on a clickable message shows it without one; both paths end with
     * the error border color.
     */
    public final void updateErrorState() {
        NewChatModel newChatModel = this.chatModel;
        if (newChatModel != null) {
            Chat chat = newChatModel.getMessage().getChat();
            if (CollectionsKt.listOf(new String[]{"VALIDATION_ERROR", "LENGTH_VALIDATION_ERROR"}).contains(chat.getStatus())
                    && ZDSkipUtil.Companion.isSkipped(newChatModel)) {
                LayoutInflater.from(this.itemView.getContext());
                TextView textView = this.errorMessage;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(chat.getMessage());
                    textView.setOnClickListener(TextInputHolder::onErrorClick);
                    textView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR));
                }
            } else {
                // Any other status, or a validation status on a message that is neither skipped
                // nor clickable, hides the label and restores the form field border, returning
                // early so the error border below is not applied.
                if (!CollectionsKt.listOf(new String[]{"VALIDATION_ERROR", "LENGTH_VALIDATION_ERROR"}).contains(chat.getStatus())
                        || !newChatModel.isClickable()) {
                    TextView textView2 = this.errorMessage;
                    if (textView2 != null) {
                        textView2.setVisibility(View.GONE);
                    }
                    setBorderColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.FORM_FIELD_BORDER));
                    return;
                }
                TextView textView3 = this.errorMessage;
                if (textView3 != null) {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setText(chat.getMessage());
                    textView3.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR));
                }
            }
            setBorderColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR));
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
