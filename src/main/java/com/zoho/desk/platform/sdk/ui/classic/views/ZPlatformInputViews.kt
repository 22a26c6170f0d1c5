/*
 * Binds platform input items to Android text views. It maps platform input types to Android
 * InputType flags, fills edit texts from view data, and wires text, submit and focus callbacks to
 * the screen's input action bridge. For date and date-time inputs, bindDateInput installs the
 * click listener built by setDateClickListener. Each click builds a new date dialog, and for
 * date-time inputs the time dialog opens from inside the date callback. The picked Calendar is
 * stored on the view's UiLiveDataHolder tag, so the next click reopens at the last pick. Dialog
 * colors come from named conditional styles, and the locale comes from the app configuration or
 * the dialog's own configuration.
 */
@file:JvmName("ZPlatformInputViews")

package com.zoho.desk.platform.sdk.ui.classic.views

import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.valvirio.android.CalendarDatePickerDialog
import com.valvirio.android.ClockTimePickerDialog
import com.google.android.material.textfield.TextInputEditText
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPInputType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.applyConditionalStyle
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt.bindActionListeners
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt.bindTextListeners
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.findConditionalStyle
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt.setMaxLength
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver
import java.util.Calendar

/**
 * Currency and percent share the phone class with phone, so their keyboards follow the phone class
 * rather than text. Text, picker and every type not listed here fall to the else branch, which is
 * plain text with sentence capitalisation.
 */
fun toAndroidInputType(inputType: ZPInputType): Int = when (inputType) {
    ZPInputType.number -> InputType.TYPE_CLASS_NUMBER
    ZPInputType.phone, ZPInputType.currency, ZPInputType.percent -> InputType.TYPE_CLASS_PHONE
    ZPInputType.email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    ZPInputType.web -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
    ZPInputType.decimal -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
}

/**
 * multiLine is used only to build the conditional-style callback; the text, hint and length steps
 * below ignore it.
 */
fun bindEditText(
    text: android.widget.EditText,
    data: ZPlatformViewData?,
    item: ZPItem,
    screen: ClassicScreen?,
    multiLine: Boolean,
) {
    // Styling runs before the null check, so an item with no view data is still styled.
    applyConditionalStyle(item, screen, data, EditTextBindLambda(text, item, screen, data, multiLine))

    data ?: return

    data.dataValue?.placeHolderData?.let { text.hint = it }

    // Comparing first skips setText when the shown text already matches, so the cursor and any
    // text watchers are not disturbed on rebind. When the data value is null but the field holds
    // text, even empty text, the strings differ and setText(null) runs, which empties the field.
    if (text.text?.toString() != data.dataValue?.data) {
        text.setText(data.dataValue?.data)
    }

    setMaxLength(text, data.maxCharacter)
}

/**
 * Only the exact picker type is diverted to action listeners; datePicker and dateTimePicker fall
 * through and get text listeners here if the view is an EditText.
 */
fun bindTextInput(
    view: TextView,
    recordId: String,
    key: String,
    item: ZPItem,
    screen: ClassicScreen?,
) {
    // A picker returns early, so it never receives change, submit or focus callbacks, only the
    // item's actions.
    when (item.input.inputType) {
        ZPInputType.picker -> {
            bindActionListeners(view, item.actionsList)
            return
        }
        else -> {
        }
    }
    (view as? EditText)?.let { editText ->
        bindTextListeners(
            editText,
            item.input.returnType,
            { screen?.inputActionBridge?.onTextChange(recordId, key, it) },
            { screen?.inputActionBridge?.onTextSubmit(recordId, key, it) },
            { screen?.inputActionBridge?.onFocusChange(recordId, key, it) },
        )
    }
}

/**
 * Does nothing for any input type other than datePicker and dateTimePicker.
 */
fun bindDateInput(
    view: TextView,
    item: ZPItem,
    recordId: String,
    key: String,
    screen: ClassicScreen?,
    data: ZPlatformViewData?,
) {
    if (
        item.input.inputType == ZPInputType.datePicker ||
        item.input.inputType == ZPInputType.dateTimePicker
    ) {
        // makeReadOnly is applied only when the view is a TextInputEditText; other TextView types
        // go straight to the click listener.
        if (view is TextInputEditText) {
            TextInputBinder.makeReadOnly(view)
        }

        // The bridge is looked up through the nullable screen on each call, so a null screen or
        // bridge makes the change a silent no-op.
        val onTextChange: (String) -> Unit = { text ->
            screen?.inputActionBridge?.onTextChange(recordId, key, text)
        }
        setDateClickListener(view, item, screen, data, onTextChange)
    }
}

/**
 * Nothing is built at bind time except the listener; every click reads the tag, chooses a starting
 * value and builds new dialogs.
 */
fun setDateClickListener(
    view: TextView,
    item: ZPItem,
    screen: ClassicScreen?,
    data: ZPlatformViewData?,
    onTextChange: (String) -> Unit,
) {
    // The input type is captured once at bind time, so a later change to the item does not switch
    // an existing listener between date and date-time behaviour.
    val inputType = item.input.inputType
    view.setOnClickListener {
        // The tag is read on each click, so a holder set after binding is still found.
        val holder = view.tag as? UiLiveDataHolder
        // The picked values are applied to this fresh calendar, not to the one shown initially.
        val currentDateTime = Calendar.getInstance()
        // The starting value is taken in order from the holder's stored pair, then the view data's
        // raw Calendar, then the current time. After a first pick the holder wins, so the dialog
        // reopens at the last chosen value rather than the original data.
        val dateTime = (holder?.data as? Pair<*, *>)?.second as Calendar?
            ?: (data?.dataValue?.rawData as? Calendar)
            ?: currentDateTime
        val year = dateTime.get(Calendar.YEAR)
        val month = dateTime.get(Calendar.MONTH)
        val day = dateTime.get(Calendar.DAY_OF_MONTH)
        val hour = dateTime.get(Calendar.HOUR_OF_DAY)
        val minute = dateTime.get(Calendar.MINUTE)

        val dateDialog = CalendarDatePickerDialog(
            view.context,
            { _, year, month, day ->
                var dateTimeString = "$year-${(month + 1)}-$day"
                // For date-time inputs the date is not reported yet; nothing is stored or sent
                // until a time is also chosen, so dismissing the time dialog discards the date
                // choice.
                if (inputType == ZPInputType.dateTimePicker) {
                    val timeDialog = ClockTimePickerDialog(
                        view.context,
                        { _, hour, minute ->
                            dateTimeString = "$dateTimeString-$hour-$minute"
                            // Only year, month, day, hour and minute are overwritten; seconds and
                            // milliseconds keep the values they had when the dialog was opened.
                            currentDateTime.set(year, month, day, hour, minute)
                            // The view data is stored with the picked Calendar so the next click's
                            // lookup finds this value first. When the tag is not a
                            // UiLiveDataHolder, nothing is stored and the next click starts again
                            // from the raw data or the current time.
                            holder?.data = Pair(data, currentDateTime)
                            onTextChange(dateTimeString)
                        },
                        hour,
                        minute,
                        false,
                    )
                    // Same theming steps as the date dialog below, repeated for the time dialog
                    // because it is built later, inside the date callback.
                    val uiLoader = screen?.appDataProvider?.uiLoader
                    val appId = screen?.appDataProvider?.appId
                    // The configured locale of the app is preferred; without an app id or
                    // configuration, the locale of the dialog's context configuration is used.
                    val orgLocale = appId?.let { ZPlatformSDK.getConfiguration(it) }?.locale
                        ?: timeDialog.context.resources.configuration.locale
                    timeDialog.setLocale(orgLocale)
                    ThemeColorResolver.resolveValue(item.style.tintColorId, uiLoader, null)?.let { tintColor ->
                        timeDialog.setAccentColor(tintColor.toInt())
                    }

                    // In each named style below, every color slot is optional and is applied only
                    // when its id is present and resolves.
                    findConditionalStyle(item, screen, "ZPlatformTimeHeader")?.let { style ->
                        style.bgColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setHeaderBackgroundColor(it.toInt())
                            }
                        }
                        style.tintColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setHeaderIconTintColor(it.toInt())
                            }
                        }
                        style.textStyle?.textColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setHeaderTextColor(it.toInt())
                            }
                        }
                    }

                    findConditionalStyle(item, screen, "ZPlatformTimePicker")?.let { style ->
                        style.bgColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setDialogBackgroundColor(it.toInt())
                            }
                        }
                        style.tintColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setIconTintColor(it.toInt())
                            }
                        }
                        style.textStyle?.textColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                // The one text color drives both the selected and the normal text
                                // of the time picker.
                                timeDialog.setSelectedTextColor(it.toInt())
                                timeDialog.setTextColor(it.toInt())
                            }
                        }
                    }

                    findConditionalStyle(item, screen, "ZPlatformCircularView")?.let { style ->
                        style.bgColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setCircularBackgroundColor(it.toInt())
                            }
                        }
                        style.tintColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setCircularTintColor(it.toInt())
                            }
                        }
                        style.textStyle?.textColorId?.let { color ->
                            ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                                timeDialog.setCircularTextColor(it.toInt())
                            }
                        }
                    }
                    // Shown only after a date is picked, so the two dialogs appear one after the
                    // other rather than together.
                    timeDialog.show()
                } else {
                    // Sets only the date fields, so the hour, minute and seconds stay as they were
                    // when the dialog was opened.
                    currentDateTime.set(year, month, day)
                    holder?.data = Pair(data, currentDateTime)
                    onTextChange(dateTimeString)
                }
            },
            year,
            month,
            day,
        )

        // Locale and accent are set on the date dialog after construction but before show, so they
        // are in place on first display.
        val uiLoader = screen?.appDataProvider?.uiLoader
        val appId = screen?.appDataProvider?.appId
        val orgLocale = appId?.let { ZPlatformSDK.getConfiguration(it) }?.locale
            ?: dateDialog.context.resources.configuration.locale
        dateDialog.setLocale(orgLocale)
        ThemeColorResolver.resolveValue(item.style.tintColorId, uiLoader, null)?.let { tintColor ->
            dateDialog.setAccentColor(tintColor.toInt())
        }

        findConditionalStyle(item, screen, "ZPlatformDateHeader")?.let { style ->
            style.bgColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setHeaderBackgroundColor(it.toInt())
                }
            }
            // In this header the tint goes to the date text and the text color goes to the year
            // text, not to the header icons.
            style.tintColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setDateTextColor(it.toInt())
                }
            }
            style.textStyle?.textColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setYearTextColor(it.toInt())
                }
            }
        }

        // Here the text color drives the icon tint, while background and tint go to the navigation
        // area.
        findConditionalStyle(item, screen, "ZPlatformCalendarHeader")?.let { style ->
            style.textStyle?.textColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setIconTintColor(it.toInt())
                }
            }
            style.bgColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setNavigationBackgroundColor(it.toInt())
                }
            }
            style.tintColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setNavigationTintColor(it.toInt())
                }
            }
        }

        findConditionalStyle(item, screen, "ZPlatformDatePicker")?.let { style ->
            style.bgColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setDialogBackgroundColor(it.toInt())
                }
            }
            // Tint colors the weekday labels and text color colors the dialog buttons.
            style.tintColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setWeekdayTextColor(it.toInt())
                }
            }
            style.textStyle?.textColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setButtonTextColor(it.toInt())
                }
            }
        }

        findConditionalStyle(item, screen, "ZPlatformDate")?.let { style ->
            style.bgColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setSelectedDayBackgroundColor(it.toInt())
                }
            }
            style.tintColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setSelectedDayTextColor(it.toInt())
                }
            }
            style.textStyle?.textColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setDayTextColor(it.toInt())
                }
            }
        }

        // The current-date style has no tint slot; only background and text color are read.
        findConditionalStyle(item, screen, "ZPlatformCurrentDate")?.let { style ->
            style.bgColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setTodayBackgroundColor(it.toInt())
                }
            }
            style.textStyle?.textColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setTodayTextColor(it.toInt())
                }
            }
        }

        findConditionalStyle(item, screen, "ZPlatformYearPicker")?.let { style ->
            style.bgColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setYearSeparatorColor(it.toInt())
                }
            }
            style.tintColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setYearPickerSelectedColor(it.toInt())
                }
            }
            style.textStyle?.textColorId?.let { color ->
                ThemeColorResolver.resolveValue(color, uiLoader)?.let {
                    dateDialog.setYearPickerTextColor(it.toInt())
                }
            }
        }

        // The date dialog is shown last, after all styling has been applied.
        dateDialog.show()
    }
}
