/*
 * Builds a custom view from its data-binding layout once inflation from XML ends, then lets the
 * subclass wire its views and afterwards its view models.
 */
package com.valvirio.android

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** A custom view built from the data-binding layout [layoutResourceId], bound into [binding]. */
abstract class BaseBindingView<B : ViewDataBinding>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), TextViewHtmlSupport {
    var binding: B? = null
        private set

    abstract val layoutResourceId: Int
    abstract fun onViewBindingCreated()
    abstract fun setupViewModel()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The null check keeps a repeated onFinishInflate from adding the layout twice; true
        // attaches the layout's root inside this FrameLayout.
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResourceId, this, true)
            onViewBindingCreated()
            setupViewModel()
        }
    }
}
