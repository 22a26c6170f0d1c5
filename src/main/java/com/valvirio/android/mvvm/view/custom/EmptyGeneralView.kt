/*
 * Shows an empty-state placeholder with an icon, title, content text and an optional button, all
 * configured through properties. Each setter writes to the binding when it exists and always
 * stores the value. Once the binding is created, onViewBindingCreated posts a pass that copies the
 * stored title, content, button and icon values onto the views, so values set earlier still
 * appear. Button taps run whatever onClick holds at tap time.
 */
package com.valvirio.android.mvvm.view.custom

import android.content.Context
import android.util.AttributeSet
import com.valvirio.R
import com.valvirio.android.BaseBindingView
import com.valvirio.android.DecimalUtils
import com.valvirio.android.ViewEmptyGeneralBinding
import com.valvirio.android.dpToPixels
import com.valvirio.android.onClick
import com.valvirio.android.setVisible

class EmptyGeneralView(context: Context, attrs: AttributeSet?) :
    BaseBindingView<ViewEmptyGeneralBinding>(context, attrs) {

    /**
     * Read on every tap, so it can be replaced at any point after the listener is attached.
     */
    var onClick: (() -> Unit)? = null

    /** Runs [action] when the view's button is tapped. */
    @JvmName("setOnClickAction")
    fun setOnClick(action: () -> Unit) {
        // The JvmName keeps this function from clashing on the JVM with the setter generated for
        // the onClick property.
        onClick = action
    }
    var emptyTitleValue: String = context.getString(R.string.data_not_found)
        set(value) {
            binding?.tvTitle?.text = value
            field = value
        }

    var emptyContentValue: String = ""
        set(value) {
            binding?.tvContent?.text = value
            field = value
        }

    var emptyShowBtn: Boolean = false
        set(value) {
            binding?.btnClick?.setVisible(value)
            field = value
        }

    var emptyBtnText: String = ""
        set (value) {
            binding?.btnClick?.text = value
            field = value
        }

    var emptyGeneralType: String = "DEFAULT"
        set (value) {
            binding?.ivIcon?.setImageResource(getIconResource(value))
            field = value
        }

    /**
     * The style, colour and margin setters act only when the binding already exists;
     * updateBindingViews does not reapply them.
     */
    var setTitleStyle: Int = R.style.CHKTextAppearance_Bold_20
        set(value) {
            binding?.tvTitle?.let {
                DecimalUtils.setTextAppearance(it, value)
                DecimalUtils.setTextColorRes(it, R.color.heather)
            }
            field = value
        }

    var setContentStyle: Int = R.style.CHKTextAppearance_Regular_14
        set(value) {
            binding?.tvContent?.let {
                DecimalUtils.setTextAppearance(it, value)
                DecimalUtils.setTextColorRes(it, R.color.heather)
            }
            field = value
        }

    var setMarginTop: Int = R.dimen._80dp
        set(value) {
            binding?.ivIcon?.let {
                DecimalUtils.setTopMargin(it, dpToPixels(value))
            }
            field = value
        }

    override fun onViewBindingCreated() {
        scheduleUpdate()
        binding?.btnClick?.onClick {
            onClick?.invoke()
        }
    }

    /**
     * Unknown keys, including the default DEFAULT, map to the generic placeholder.
     */
    private fun getIconResource(value: String) : Int {
        return when (value) {
            "NOTIFICATION" -> R.drawable.empty_placeholder_notification
            "CREDIT_CARD" -> R.drawable.credit_card_notsomuch
            "PRICE_ALERT" -> R.drawable.ch_empty_placeholder_btc
            "PROMO_REWARD" -> R.drawable.ch_empty_placeholder_promotion
            "REFERRED_USER" -> R.drawable.ch_empty_placeholder_referral
            else -> R.drawable.ch_empty_placeholder
        }
    }


    override val layoutResourceId get(): Int {
        return R.layout.view_empty_general
    }

    override fun setupViewModel() {
        // Empty view no view model
    }

    private fun scheduleUpdate() {
        // Posted to the view's message queue, so the copy runs after the current call returns
        // rather than inside it.
        post {
            updateBindingViews()
        }
    }

    private fun updateBindingViews() {
        binding?.apply {
            this@apply.tvTitle.text = emptyTitleValue
            this@apply.tvContent.text = emptyContentValue
            this@apply.btnClick.text = emptyBtnText
            this@apply.btnClick.setVisible(emptyShowBtn)
            this@apply.ivIcon.setImageResource(getIconResource(emptyGeneralType))
        }
    }
}
