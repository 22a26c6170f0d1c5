/*
 * Data binding adapters that let layouts set text, colour, images, visibility and selection
 * through custom attributes; a null argument is skipped, leaving the view's current value, except
 * in the selection adapter, which clears it.
 */
package com.valvirio.android.pricealert.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.core.content.ContextCompat
import com.valvirio.android.IconLoader

@BindingAdapter("textResource")
fun TextView.setTextResource(@StringRes resId: Int?) {
    resId?.let { setText(context.getString(it)) }
}

@BindingAdapter("textColor")
fun TextView.setTextColor(@ColorRes resId: Int?) {
    resId?.let { setTextColor(ContextCompat.getColor(context, it)) }
}

@BindingAdapter("currencyIcon")
fun ImageView.setCurrencyIcon(baseCurrency: String?) {
    // Without a currency the current image stays.
    baseCurrency ?: return
    setImageBitmap(IconLoader.getInstance().getIconBitmap(baseCurrency))
}

@BindingAdapter("imageResource")
fun ImageView.setImageResource(resId: Int?) {
    resId?.let { setImageResource(it) }
}

@BindingAdapter("viewVisibility")
fun View.viewVisibility(isShow: Boolean) {
    // GONE, not INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (isShow) View.VISIBLE else View.GONE
}

@BindingAdapter("viewSelected")
fun View.setViewSelected(selected: Boolean?) {
    // Null counts as not selected.
    isSelected = selected ?: false
}
