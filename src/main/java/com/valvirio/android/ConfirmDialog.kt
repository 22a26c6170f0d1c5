/*
 * Confirmation dialog whose settings are held in plain fields. The setters, their aliases and the
 * build lambda fill those fields before the dialog is shown, and onViewCreated copies them onto
 * the views inflated from dialog_confirm. The click fields hold whole actions, so a replacement
 * action must dismiss the dialog itself if that is wanted. setConfirmAction and the invoke factory
 * do this by dismissing before they run the caller's code.
 */
package com.valvirio.android

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.valvirio.R

/** A dialog that asks the user to confirm: a title, a message and a positive and a negative button. */
class ConfirmDialog : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var showNegativeButton = true
    /**
     * The default action only closes the dialog, and setOnNegativeClick replaces it rather than
     * adding to it.
     */
    private var onNegativeClick: () -> Unit = { dismissAllowingStateLoss() }
    private var onPositiveClick: () -> Unit = { dismissAllowingStateLoss() }
    private var onDismiss: (() -> Unit)? = null

    fun setTitle(title: String?) { this.title = title }
    fun setMessage(message: String?) { this.message = message }
    fun setNegativeText(text: String?) { negativeText = text }
    fun setPositiveText(text: String?) { positiveText = text }
    fun setShowNegativeButton(show: Boolean) { showNegativeButton = show }
    fun setOnNegativeClick(action: () -> Unit) { onNegativeClick = action }
    fun setOnPositiveClick(action: () -> Unit) { onPositiveClick = action }
    /** Whether the user may close the dialog without a button (back, tap outside). */
    fun setDismissible(dismissible: Boolean) { isCancelable = dismissible }
    /** Runs however the dialog closes. */
    fun setDismissListener(action: () -> Unit) { onDismiss = action }

    // The same settings under the names the address book's screens give them.
    fun setHeading(title: String?) = setTitle(title)
    fun setDescription(message: String?) = setMessage(message)
    fun setShowCancel(show: Boolean) = setShowNegativeButton(show)
    fun setConfirmLabel(label: String?) = setPositiveText(label)
    fun setCancelLabel(label: String?) = setNegativeText(label)
    fun setDismissAction(action: () -> Unit) = setDismissListener(action)

    /** The positive button closes the dialog and runs [action]. */
    fun setConfirmAction(action: () -> Unit) = setOnPositiveClick {
        // The dialog is dismissed before the action runs, so an action that opens another screen
        // does so from a closed dialog.
        dismissAllowingStateLoss()
        action()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup uses a safe call, so a view missing from the layout is skipped instead of
        // throwing.
        view.findViewById<TextView>(R.id.tvConfirmTitle)?.apply {
            text = title
            // A null or empty title hides the title view completely instead of leaving a blank
            // line.
            isVisible = !title.isNullOrEmpty()
        }
        view.findViewById<TextView>(R.id.tvConfirmMessage)?.text = message
        view.findViewById<TextView>(R.id.btnConfirmNegative)?.apply {
            text = negativeText ?: getString(R.string.cancel)
            // The negative button needs both the flag and a text, because the fallback cancel
            // string above is never enough on its own. For example, setShowNegativeButton(true)
            // with no setNegativeText keeps the button hidden, and setCancelLabel("No") shows it.
            isVisible = showNegativeButton && negativeText != null
            setOnClickListener { onNegativeClick() }
        }
        view.findViewById<TextView>(R.id.btnConfirmPositive)?.apply {
            // The positive button is always visible and falls back to the confirm string when no
            // text was set.
            text = positiveText ?: getString(R.string.confirm)
            setOnClickListener { onPositiveClick() }
        }
    }

    /**
     * DialogFragment reaches onDismiss after a button dismissal and also after a cancel by back
     * press or an outside tap, so the listener runs in every case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        /**
         * Applies config to a new dialog as its receiver, so any setter can be called inside the
         * lambda.
         */
        fun build(config: ConfirmDialog.() -> Unit): ConfirmDialog = ConfirmDialog().apply(config)
        fun newInstance(config: ConfirmDialog.() -> Unit): ConfirmDialog = build(config)

        /** A dialog that runs [onConfirm] when the user confirms. */
        operator fun invoke(onConfirm: () -> Unit): ConfirmDialog = build {
            // Because invoke is an operator on the companion object, ConfirmDialog { ... } builds
            // a dialog whose positive button closes it and then runs onConfirm.
            setOnPositiveClick {
                dismissAllowingStateLoss()
                onConfirm()
            }
        }
    }
}
