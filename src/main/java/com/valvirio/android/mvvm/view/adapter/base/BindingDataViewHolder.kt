/*
 * A holder that binds through the data binding already attached to its item view. bindData runs
 * the subclass's initViews on that binding, then applies pending bindings at once so the row shows
 * the new item before it is drawn.
 */
package com.valvirio.android.mvvm.view.adapter.base

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil

abstract class BindingDataViewHolder<B : ViewDataBinding, T>(
    parent: ViewGroup,
    @LayoutRes layoutItemRes: Int
) : BaseBindingViewHolder<T>(getHolderViews(parent, layoutItemRes)) {

    val mBinding: B by lazy {
        DataBindingUtil.getBinding<B>(itemView)
    }

    override fun bindData(item: T) {
        super.bindData(item)
        mBinding?.apply {
            initViews(item)
            executePendingBindings()
        }
    }

    abstract fun B.initViews(item: T)
}
