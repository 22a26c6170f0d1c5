package com.valvirio.android.mvvm.view.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.valvirio.android.BindingScreen

/** Base of the app's centred dialogs: the layout [layoutResourceId] goes into [binding]. */
abstract class BaseBindingDialogFragment<B : ViewDataBinding> : DialogFragment(), BindingScreen {
    abstract val layoutResourceId: Int
    lateinit var binding: B

    /** Whether the dialog fills the screen. */
    open val enableFullScreen: Boolean = false

    abstract fun setupViewModel()
    abstract fun onViewBindingCreated()

    /** Called when the user taps outside the dialog, which then closes. */
    open fun onTouchOutSide() {}

    /** True when the dialog handled the back key itself (it then stays open). */
    open fun onCustomBackPresses(): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener { _, keyCode, event ->
                keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP && onCustomBackPresses()
            }
        }

    /** Set once the dialog is closed; one closed before it started is not shown by [onStart]. */
    private var dismissed = false

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        dismissed = false
    }

    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        dismissed = true
        super.dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog here even when it was dismissed before, and a dialog
        // still showing when it stops keeps its destination on the navigation back stack.
        if (dismissed) dialog?.dismiss()
        if (enableFullScreen) dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onTouchOutSide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    /** Called once a screen that inflates its own layout has its [binding]. */
    open fun onBindingCreateView() {
        binding.setLifecycleOwner(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBindingCreated()
        setupViewModel()
    }

    override fun popBackStack(): Boolean {
        dismiss()
        return true
    }
}
