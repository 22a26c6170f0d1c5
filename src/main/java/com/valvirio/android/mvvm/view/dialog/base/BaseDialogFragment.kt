package com.valvirio.android.mvvm.view.dialog.base

import androidx.databinding.ViewDataBinding

/** The app's centred dialog with a binding, under the name the warning dialog gives it. */
typealias BaseDialogFragment<B> = BaseBindingDialogFragment<B>
