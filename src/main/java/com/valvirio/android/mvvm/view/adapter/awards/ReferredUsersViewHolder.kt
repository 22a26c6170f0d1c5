/*
 * Binds one referred user to its row, showing the formatted creation date and the name taken from
 * the user's info.
 */
package com.valvirio.android.mvvm.view.adapter.awards

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.ReferredUser
import com.valvirio.android.ReferredUsersRowBinding
import com.valvirio.android.TextFormatter
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.getHolderViews

class ReferredUsersViewHolder(parent: ViewGroup) : BaseBindingViewHolder<ReferredUser>(parent.getHolderViews(R.layout.row_referred_users)) {

    override fun bindData(item: ReferredUser) {
        super.bindData(item)
        (mBindingView as ReferredUsersRowBinding).apply {
            // When info is null, the date and name texts are left empty.
            createdText.text = ""
            // Both texts are reset before the null check because holders are reused, so an entry
            // without info would otherwise keep the previous row's text.
            nameText.text = ""
            item.info?.let { userInfo ->
                createdText.text = TextFormatter.format(userInfo.createdAt)
                nameText.text = userInfo.name
            }
        }
    }
}
