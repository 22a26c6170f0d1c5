/*
 * Binds one coin row of the widget editor: icon, name, formatted price followed by the currency,
 * and a check mark showing whether the coin is picked. A tap on the row flips the item's own
 * isChecked flag and reports the new state and row position to the adapter's listener. It then
 * redraws only the check icon, without a full rebind.
 */
package com.valvirio.android.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.PriceFormatter
import com.valvirio.android.PriceInfo
import com.valvirio.android.WidgetListEditorBinding
import androidx.core.content.ContextCompat
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.getHolderViews
import com.valvirio.android.onClick
import com.valvirio.android.views.common.WidgetItemAction

class WidgetListEditorViewHolder(parent: ViewGroup) :
    BaseBindingViewHolder<PriceInfo>(parent.getHolderViews(R.layout.item_widget_list_editor)) {

    /**
     * Null when the base holds a binding of another type. In that case bindData sets nothing
     * beyond what the base sets.
     */
    private val mBinding: WidgetListEditorBinding?
        get() {
            val binding = mBindingView
            return if (binding is WidgetListEditorBinding) binding else null
        }

    override fun bindData(item: PriceInfo) {
        super.bindData(item)
        mBinding?.let { binding ->
            val context = binding.root.context
            ImageBindingAdapter.loadImage(binding.coinIcon, item.imageUrl)
            binding.nameText.text = item.name ?: ""
            binding.priceText.text =
                PriceFormatter.format(item.price) + " " + item.currency
            binding.checkIcon.setImageDrawable(context.getIconDrawable(item.isChecked))

            binding.rlWidgetRow.onClick {
                // The flag is changed on the PriceInfo object itself, so the checked state lives
                // in the item and survives when the row view is rebound.
                item.isChecked = !item.isChecked
                val itemAction =
                    if (item.isChecked) WidgetItemAction.ON_ITEM_CHECKED else WidgetItemAction.ON_ITEM_UNCHECKED
                mActionListener?.onItemAction(item, itemAction, adapterPosition)

                binding.checkIcon.setImageDrawable(context.getIconDrawable(item.isChecked))
            }
        }
    }

    /**
     * Picks the active check drawable when checked and the inactive one otherwise, resolved from
     * this context.
     */
    private fun Context.getIconDrawable(isChecked: Boolean): Drawable? {
        return ContextCompat.getDrawable(this, if (isChecked) {
            R.drawable.ic_check_active
        } else {
            R.drawable.ic_check_inactive
        })
    }
}
