/*
 * Static helpers that connect Android views to platform callbacks and policies. bindNavigationTag
 * stores a UiLiveDataHolder in a view's tag, and the tap and long-press listeners installed by
 * bindActionListeners read that tag back when the event fires to reach the screen's onSubmit, so a
 * click reaches a screen only if such a tag is present at that moment. The text, checked and focus
 * helpers forward widget events to caller lambdas. The two clipboard helpers look up the app's
 * ZPlatformConfiguration through a screen manager's appId and, when copying is not allowed, prune
 * menus and swallow long presses.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewUtilsKt {

    /**
     * Action mode callback that removes the share, copy and cut items from the text selection menu.
     */
    public static final ActionMode.Callback noCopyCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            // Returning true lets the selection mode start, so text can still be selected; only
            // the menu entries are pruned.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Pruning runs every time the mode is prepared, not once at creation; a null menu is
            // simply skipped.
            if (menu != null) {
                menu.removeItem(android.R.id.shareText);
            }
            if (menu != null) {
                menu.removeItem(android.R.id.copy);
            }
            if (menu != null) {
                menu.removeItem(android.R.id.cut);
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            // Returning false leaves clicks on the remaining menu items to the default handling.
            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
        }
    };

    /**
     * Gives the view an id from fieldName.hashCode(), so views bound with the same fieldName share
     * an id. It then replaces any existing tag with a UiLiveDataHolder carrying the field name,
     * record id, screen and a wrapper around callback.
     */
    public static final <T extends ZPlatformViewData> void bindNavigationTag(View view, String fieldName, ClassicScreen classicScreen,
                                                                             String recordId, Function1<? super T, Unit> callback) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        view.setId(fieldName.hashCode());
        view.setTag(new UiLiveDataHolder(null, fieldName, recordId, classicScreen, new Function1<T, Unit>() {
            @Override
            public Unit invoke(T data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // The wrapper accepts a null callback and then forwards nothing, but a null data
                // value still throws from the check above.
                Function1 function1 = callback;
                if (function1 != null) {
                    function1.invoke(data);
                }
                return Unit.INSTANCE;
            }
        }, 1));
    }

    /**
     * Applies the default arguments selected by the bit mask before binding the tag.
     */
    public static void bindNavigationTag$default(View view, String fieldName, ClassicScreen classicScreen,
                                                 String recordId, Function1 callback, int mask) {
        // Each set bit swaps the matching argument for null. For example, mask 6 (2 | 4) drops
        // classicScreen and recordId but keeps callback, and mask 0 passes all three through.
        bindNavigationTag(view, fieldName, (mask & 2) != 0 ? null : classicScreen,
                (mask & 4) != 0 ? null : recordId, (mask & 8) != 0 ? null : callback);
    }

    /**
     * The view ends up with at most one click and one long-click listener, because a later tap or
     * longPress action replaces the listener of an earlier one of the same kind. A null list does
     * nothing.
     */
    public static final void bindActionListeners(final View view,
                                                 List<ZPlatformUIProto.ZPAction> actions) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (actions != null) {
            for (final ZPlatformUIProto.ZPAction action : actions) {
                ZPlatformUIProto.ZPAction.ZPActionType actionType = action.getUiActionType();
                // This check must come before the switch, which would throw on a null enum value.
                if (actionType == null) {
                    continue;
                }
                switch (actionType) {
                    case tap:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                // Each listener captures its own loop action, so it submits that
                                // action.
                                runClickAction(view, action, it);
                            }
                        });
                        break;
                    case longPress:
                        view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public final boolean onLongClick(View it) {
                                return invokeLongPressAction(view, action, it);
                            }
                        });
                        break;
                    // Other action types get no listener and, through continue, no click feedback.
                    default:
                        continue;
                }
                // Reached only after a tap or longPress listener was set, so feedback is added
                // once per such action.
                ClassicViewsKt.addClickFeedback(view);
            }
        }
    }

    /**
     * Looks up the screen when the click happens, so a tag rebound after setup takes effect. If
     * the tag is not a UiLiveDataHolder, has no screen, or the screen has no onSubmit, the click
     * is dropped silently; otherwise the action is submitted with null as the second argument.
     */
    public static final void runClickAction(View $this_zPlatformClickable, ZPlatformUIProto.ZPAction $action,
                                            View it) {
        Intrinsics.checkNotNullParameter($this_zPlatformClickable, "$this_zPlatformClickable");
        Intrinsics.checkNotNullParameter($action, "$action");
        Object tag = $this_zPlatformClickable.getTag();
        UiLiveDataHolder holder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
        if (holder != null) {
            ClassicScreen classicScreen = holder.componentListener;
            if (classicScreen != null) {
                Function2 function2 = classicScreen.onSubmit;
                if (function2 != null) {
                    function2.invoke($action, null);
                }
            }
        }
    }

    /**
     * Does the same lookup and submit as runClickAction, but always returns true, so the long
     * press counts as handled even when nothing was submitted.
     */
    public static final boolean invokeLongPressAction(View $this_zPlatformClickable, ZPlatformUIProto.ZPAction $action,
                                                      View it) {
        Intrinsics.checkNotNullParameter($this_zPlatformClickable, "$this_zPlatformClickable");
        Intrinsics.checkNotNullParameter($action, "$action");
        Object tag = $this_zPlatformClickable.getTag();
        UiLiveDataHolder holder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
        if (holder != null) {
            ClassicScreen classicScreen = holder.componentListener;
            if (classicScreen != null) {
                Function2 function2 = classicScreen.onSubmit;
                if (function2 != null) {
                    function2.invoke($action, null);
                }
            }
        }
        return true;
    }

    /**
     * Replaces any checked-change listener already on the button; the lambda receives only the new
     * state.
     */
    public static final void bindCheckedChangeListener(CompoundButton compoundButton,
                                                       Function1<? super Boolean, Unit> onCheckedChange) {
        Intrinsics.checkNotNullParameter(compoundButton, "<this>");
        Intrinsics.checkNotNullParameter(onCheckedChange, "onCheckedChange");
        compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
                notifyCheckedChanged(onCheckedChange, it, isChecked);
            }
        });
    }

    public static final void notifyCheckedChanged(final Function1<? super Boolean, Unit> $onCheckedChange,
                                                  CompoundButton it, boolean isChecked) {
        Intrinsics.checkNotNullParameter($onCheckedChange, "$onCheckedChange");
        $onCheckedChange.invoke(Boolean.valueOf(isChecked));
    }

    /**
     * The TextWatcher is added alongside any existing watchers, while the focus listener replaces
     * any earlier one. IME options and submit handling are set only when inputType is non-null, so
     * with a null inputType onTextSubmit is never called.
     */
    public static final void bindTextListeners(final EditText editText, final String inputType,
                                               final Function1<? super String, Unit> onTextChange,
                                               final Function1<? super String, Unit> onTextSubmit,
                                               final Function1<? super Boolean, Unit> onFocusChange) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(onTextChange, "onTextChange");
        Intrinsics.checkNotNullParameter(onTextSubmit, "onTextSubmit");
        Intrinsics.checkNotNullParameter(onFocusChange, "onFocusChange");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text, not just the changed range, after every edit,
                // including text set from code. A null sequence becomes a null string.
                String valueOf = s != null ? s.toString() : null;
                onTextChange.invoke(valueOf);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View it, boolean hasFocus) {
                notifyFocusChanged(onFocusChange, it, hasFocus);
            }
        });
        if (inputType != null) {
            // 3 = IME_ACTION_SEARCH, 6 = IME_ACTION_DONE
            final int imeAction = Intrinsics.areEqual(inputType, "search") ? 3 : 6;
            // imeAction is captured so handleEditorAction reacts only to this action. For example,
            // with inputType "search" a done action from the keyboard is returned unhandled.
            editText.setImeOptions(imeAction);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return handleEditorAction(imeAction, onTextSubmit, v, actionId, event);
                }
            });
        }
    }

    /**
     * Replaces the whole filter array with one LengthFilter, so filters set earlier are dropped,
     * and a null limit leaves them untouched. With limit 5, pasting "xyz" into "abcd" keeps only
     * "x".
     */
    public static final void setMaxLength(TextView textView, Integer limit) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        if (limit != null) {
            final int max = limit.intValue();
            textView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(max)
            });
        }
    }

    /**
     * Called both when focus is gained and when it is lost, with only the new state forwarded.
     */
    public static final void notifyFocusChanged(final Function1<? super Boolean, Unit> $onFocusChange,
                                                View it, boolean hasFocus) {
        Intrinsics.checkNotNullParameter($onFocusChange, "$onFocusChange");
        $onFocusChange.invoke(Boolean.valueOf(hasFocus));
    }

    /**
     * Returns false for any other action id so the editor's default handling still runs. On a
     * match it hides the keyboard first, passes the current text (null if absent) to onTextSubmit,
     * and returns true to consume the action.
     */
    public static final boolean handleEditorAction(final int $imeAction,
                                                   final Function1<? super String, Unit> $onTextSubmit,
                                                   TextView v, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter($onTextSubmit, "$onTextSubmit");
        if (actionId != $imeAction) {
            return false;
        }
        Intrinsics.checkNotNullExpressionValue(v, "v");
        ZPlatformUtilKt.hideKeyboard(v, true);
        CharSequence text = v.getText();
        String strValue = text != null ? text.toString() : null;
        $onTextSubmit.invoke(strValue);
        return true;
    }

    /**
     * Removes the share, copy and cut actions from the selection and insertion menus of [editText]
     * and consumes long-presses when the resolved configuration does not enable copy clipboard
     * (see [ZPlatformConfiguration.getEnableCopyClipboard]).
     *
     * The configuration is resolved from the [ScreenManager] reachable via [screenListener]; when
     * none is available, or the resolved configuration allows copy, this is a no-op.
     */
    public static final void disableClipboardActions(
        EditText editText,
        ClassicScreen screenListener
    ) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        ScreenManager screenManager;
        String appId;
        ZPlatformConfiguration configuration;
        // Every link (screenListener, appDataProvider, appId) must be non-null; a null anywhere
        // leaves configuration null.
        if (screenListener != null && (screenManager = screenListener.appDataProvider) != null
                && (appId = screenManager.appId) != null) {
            configuration = ZPlatformSDK.Companion.getConfiguration(appId);
        } else {
            configuration = null;
        }
        if (configuration != null && !configuration.getEnableCopyClipboard()) {
            editText.setCustomSelectionActionModeCallback(noCopyCallback);
            editText.setCustomSelectionActionModeCallback(noCopyCallback);
            // The caret insertion menu gets the same pruning as the selection menu, using the one
            // shared callback, which keeps no state.
            editText.setCustomInsertionActionModeCallback(noCopyCallback);
            // Long clicks must stay enabled for the listener to run; consumeLongClick then returns
            // true so the press is swallowed.
            editText.setLongClickable(true);
            editText.setOnLongClickListener(ViewUtilsKt::consumeLongClick);
        }
    }

    /**
     * Applies the configured clipboard policy to [RichTextWebView]: sets
     * [RichTextWebView.setClipboardDisabled] from the host configuration and, when disabled,
     * consumes long-press touches.
     *
     * Resolves the configuration from [ComponentContext]; when no configuration is available,
     * clipboard is treated as disabled.
     */
    public static final void applyClipboardPolicy(
        RichTextWebView richTextWebView,
        ComponentContext componentContext
    ) {
        Intrinsics.checkNotNullParameter(richTextWebView, "<this>");
        ScreenManager screenManager;
        String appId;
        ZPlatformConfiguration configuration;
        if (componentContext != null && (screenManager = componentContext.appDataProvider) != null
                && (appId = screenManager.appId) != null) {
            configuration = ZPlatformSDK.Companion.getConfiguration(appId);
        } else {
            configuration = null;
        }
        // Unlike disableClipboardActions, a missing context, screen manager or appId yields
        // clipboardAllowed false here rather than a no-op.
        boolean clipboardAllowed = configuration != null ? configuration.getEnableCopyClipboard() : false;
        richTextWebView.setClipboardDisabled(!clipboardAllowed);
        // When copying is allowed nothing is removed, so a long-click listener installed by an
        // earlier call stays in place.
        if (!clipboardAllowed) {
            richTextWebView.setLongClickable(true);
            richTextWebView.setOnLongClickListener(ViewUtilsKt::consumeWebViewLongClick);
        }
    }

    /**
     * Focuses [this] (an [android.widget.EditText] or [RichTextWebView]), parks the text caret /
     * selection at the end so the user lands after any prefilled value, then opens the
     * on-screen keyboard.
     */
    public static final void focusAndSelectEnd(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Focus is requested for any view type; views that are neither EditText nor
        // RichTextWebView get nothing more.
        view.requestFocus();
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            int length = editText.getText() == null ?
                0 : editText.getText().length();
            // Start and end both equal the length, which puts the caret after the last character.
            // For "abc" it goes to index 3, and null or empty text gives 0.
            editText.setSelection(length);
            ZPlatformUtilKt.focusAndShowKeyboard(editText);

        } else if (view instanceof RichTextWebView) {
            RichTextWebView richTextWebView = (RichTextWebView) view;
            richTextWebView.focusContent();
            ZPlatformUtilKt.focusAndShowKeyboard(richTextWebView);
        }
    }

    /**
     * No-op long-press consumer used by [disableClipboardActions] to suppress the default
     * long-click context menu. Returns `true` so the event is consumed without triggering any
     * action.
     */
    public static final boolean consumeLongClick(View it) {
        return true;
    }

    /**
     * No-op long-press consumer used by [applyClipboardPolicy]; returns `true` so the event is consumed.
     */
    public static final boolean consumeWebViewLongClick(View it) {
        return true;
    }

}
