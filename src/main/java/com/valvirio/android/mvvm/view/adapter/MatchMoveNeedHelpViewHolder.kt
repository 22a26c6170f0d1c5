/*
 * Binds a need-help row from row_match_move_need_help and reports a tap anywhere on the row as a
 * row-click action with its adapter position.
 */
package com.valvirio.android.mvvm.view.adapter

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.MatchMoveNeedHelpBinding
import com.valvirio.android.MatchMoveNeedHelpItem
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.getHolderViews
import com.valvirio.android.onClick
import com.valvirio.android.views.common.BaseItemAction

class MatchMoveNeedHelpViewHolder(
    parent: ViewGroup
) : BaseBindingViewHolder<MatchMoveNeedHelpItem>(
    getHolderViews(parent, R.layout.row_match_move_need_help)
) {

    override fun bindData(item: MatchMoveNeedHelpItem) {
        super.bindData(item)
        (mBindingView as MatchMoveNeedHelpBinding).setItem(item)
        // The handler reads mItem at tap time rather than capturing the item argument, and the !!
        // throws if mItem is null then.
        itemView.onClick {
            mActionListener?.onItemAction(this@MatchMoveNeedHelpViewHolder.mItem!!, BaseItemAction.ON_ITEM_ROW_CLICK, adapterPosition)
        }
    }

}
