package com.valvirio.android

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirio.R

/** The views of a [BaseBottomSheetDialog]: its back button, title and the screens' container. */
typealias DialogViewHolder = DialogBaseToolBarBindingBinding

/**
 * A bottom sheet that hosts a flow of screens ([addFragment]) below a back button and a title;
 * back goes through [popBackStack], or [onCustomBackPresses] where it is set.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), DialogFragmentFactory {
    private lateinit var holder: DialogViewHolder
    lateinit var behaviorHandler: BehaviorHandler

    open val enableFullScreen: Boolean = false

    /** The sheet's own views (back button, title, loading, screens' container). */
    val binding: DialogViewHolder get() = holder

    /** The navigation of the screen that opened the sheet (results go to its back-stack entry). */
    val navController: androidx.navigation.NavController get() = androidx.navigation.fragment.NavHostFragment.findNavController(this)

    /** Hands [value] under [key] to the screen that opened the sheet. */
    fun <T> setNavigationResult(key: String, value: T) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    val screenEventViewModel: ScreenEventViewModel
        get() = androidx.lifecycle.ViewModelProvider(requireActivity())[ScreenEventViewModel::class.java]
    open var onCustomBackPresses: (() -> Unit)? = null

    abstract fun DialogViewHolder.initViews()

    /** Further settings of the sheet's behavior. */
    open fun BottomSheetBehavior<View>.initBehavior() {}

    /** Goes back one screen; closes the sheet on its first. */
    open fun popBackStack() {
        if (childFragmentManager.backStackEntryCount > 1) childFragmentManager.popBackStack() else dismiss()
    }

    /** Shows [fragment] in the sheet, on top of the screen before it. */
    fun addFragment(fragment: Fragment, tag: String?) {
        childFragmentManager.beginTransaction()
            .replace(R.id.flContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            behaviorHandler = BehaviorHandler(sheet, behavior)
            if (enableFullScreen) behaviorHandler.onExpanded()
            behavior.initBehavior()
        }
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return@setOnKeyListener false
            onCustomBackPresses?.invoke() ?: popBackStack()
            true
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        holder = DataBindingUtil.inflate(inflater, R.layout.dialog_base_tool_bar_binding, container, false)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        holder.initViews()
    }

    /** Opens the sheet fully ([expand]), and lets it fill the screen once open ([onExpanded]). */
    class BehaviorHandler(private val sheet: View, private val behavior: BottomSheetBehavior<View>) {
        fun expand() {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        fun onExpanded() {
            sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            behavior.skipCollapsed = true
            expand()
        }
    }
}
