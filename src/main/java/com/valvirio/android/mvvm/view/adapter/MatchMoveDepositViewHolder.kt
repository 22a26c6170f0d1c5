/*
 * Binds one deposit detail row: it inflates row_match_move_deposit_account_detail, passes the item
 * and the last-row flag to the binding, and routes taps on the copy, title and guide views to the
 * action listener as copy, tooltip and guide actions with the row's adapter position.
 */
package com.valvirio.android.mvvm.view.adapter

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.MatchMoveDepositBinding
import com.valvirio.android.MatchMoveDepositItem
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.getHolderViews
import com.valvirio.android.onClick
import com.valvirio.android.views.common.MatchMoveDepositItemAction

class MatchMoveDepositViewHolder(
    parent: ViewGroup
) : BaseBindingViewHolder<MatchMoveDepositItem>(
    getHolderViews(parent, R.layout.row_match_move_deposit_account_detail)
) {

    override fun bindData(item: MatchMoveDepositItem) {
        super.bindData(item)
        // The cast relies on the row layout above producing this binding type.
        with(mBindingView as MatchMoveDepositBinding) {
            setItem(item)
            setLastItem(isLastItem)
            txtCopy.onClick {
                // The handler reads mItem when tapped, not the item argument; the !! throws if it
                // is null at that moment.
                mActionListener?.onItemAction(this@MatchMoveDepositViewHolder.mItem!!, MatchMoveDepositItemAction.ON_COPY_CLICK, adapterPosition)
            }
            txtTitle.onClick {
                mActionListener?.onItemAction(this@MatchMoveDepositViewHolder.mItem!!, MatchMoveDepositItemAction.ON_TOOLTIP_CLICK, adapterPosition)
            }
            txtGuide.onClick {
                mActionListener?.onItemAction(this@MatchMoveDepositViewHolder.mItem!!, MatchMoveDepositItemAction.ON_GUIDE_CLICK, adapterPosition)
            }
        }
    }

}
