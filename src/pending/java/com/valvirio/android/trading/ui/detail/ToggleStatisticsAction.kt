/*
 * Flips the expanded state of the statistics section each time it is invoked. The visibility of
 * gStatistic is the only state: when it is visible it is hidden and the button offers show more
 * with a down arrow, otherwise it is shown and the button offers show less with an up arrow. Any
 * visibility other than VISIBLE counts as collapsed.
 */
package com.valvirio.android.trading.ui.detail

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.valvirio.R as BaseR
import com.valvirio.android.CoinDetailBinding
import com.valvirio.android.hide
import com.valvirio.android.setDrawableEnd
import com.valvirio.android.show
import com.valvirio.trading.R
import kotlin.jvm.functions.Function0

class ToggleStatisticsAction(
    private val binding: CoinDetailBinding,
    private val button: AppCompatTextView,
    private val fragment: NewCoinDetailFragment,
) : Function0<Unit> {

    override fun invoke() {
        if (binding.gStatistic.isVisible) {
            binding.gStatistic.hide()
            button.text = fragment.getString(R.string.detail_coin_show_more)
            button.setDrawableEnd(BaseR.drawable.ic_arrow_down)
        } else {
            binding.gStatistic.show()
            button.text = fragment.getString(R.string.detail_coin_show_less)
            button.setDrawableEnd(BaseR.drawable.ic_arrow_up)
        }
    }
}
