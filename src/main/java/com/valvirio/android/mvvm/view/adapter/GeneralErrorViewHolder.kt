/*
 * Shows an error message and turns its try-again tap into a row click carrying the same message.
 */
package com.valvirio.android.mvvm.view.adapter

import com.valvirio.android.GeneralErrorBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

class GeneralErrorViewHolder(
    private val binding: GeneralErrorBinding
) : BaseViewHolder<String, BaseItemAction>(binding) {

    override fun onBinding(data: String) {
        // Both values are applied in a posted runnable, after this bind call has returned.
        binding.errorView.post {
            binding.errorView.errorMsg = data
            binding.errorView.onClickTryAgain = {
                onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK)
            }
        }
    }
}
