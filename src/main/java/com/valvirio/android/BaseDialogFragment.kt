package com.valvirio.android

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirio.R

/**
 * Base of the app's bottom sheets: the layout [layoutResourceId] goes into [binding] below a
 * header with the title [dialogTitleResourceId] (hidden without one) and a close button.
 */
abstract class BaseDialogFragment<B : ViewDataBinding> : BottomSheetDialogFragment(), BindingScreen {
    abstract val layoutResourceId: Int
    lateinit var binding: B
    private lateinit var headerBinding: FragmentBaseHeaderBottomDialogBinding

    open val dialogTitleResourceId: Int = 0
    /** Opens the sheet at the full height of the screen. */
    open val enableFullScreen: Boolean = false
    /** Lets the user drag the sheet down to close it. */
    open val enableDrag2Close: Boolean = true
    /** The colour resource the sheet is drawn on, where it sets one. */
    open val backgroundDialogColor: Int? = null
    open val needSetBackgroundTransparent: Boolean = false
    /** Opens the sheet at a third of the screen's height. */
    open val isThirdOfScreen: Boolean = false
    open val isShowUnlockScreen: Boolean = true
    /** The name the screen is tracked under. */
    open val destinationName: String? = null

    abstract fun setupViewModel()
    abstract fun onViewBindingCreated()

    /** Further settings of the sheet's behavior. */
    open fun BottomSheetBehavior<View>.initBehavior() {}

    /** The height the full-screen sheet opens at. */
    open fun onGetPeckHeightFullScreen(): Int = resources.displayMetrics.heightPixels

    open fun onCloseClickEvent() {
        dismiss()
    }

    /** Called when the user taps outside the sheet, which then closes. */
    open fun onTouchOutSide() {}

    /** True when the sheet handled the back press itself (it then stays open). */
    open fun onCustomBackPresses(): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.onBackPressedDispatcher.addCallback(this) { if (!onCustomBackPresses()) dismiss() }
        dialog.setOnShowListener { setupBehavior(dialog) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        headerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_header_bottom_dialog, container, false)
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, headerBinding.flDialogContainer, true)
        binding.setLifecycleOwner(viewLifecycleOwner)
        if (dialogTitleResourceId > 0) setTitle(getString(dialogTitleResourceId)) else setTitle("")
        headerBinding.ivDialogClose.setOnClickListener { onCloseClickEvent() }
        return headerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.decorView?.findViewById<View>(com.google.android.material.R.id.touch_outside)
            ?.setOnClickListener {
                onTouchOutSide()
                if (isCancelable) dismiss()
            }
        onViewBindingCreated()
        setupViewModel()
    }

    /** Shows [title] in the header, which is hidden while the title is empty. */
    fun setTitle(title: String) {
        headerBinding.tvDialogTitle.text = title
        headerBinding.tvDialogTitle.isVisible = title.isNotEmpty()
        headerBinding.ivDialogClose.isVisible = title.isNotEmpty()
    }

    private fun sheet(): View? = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    /** The sheet's view, to move it while it shows. */
    fun getDialogView(): View? = sheet()

    private fun setupBehavior(dialog: BottomSheetDialog) {
        val sheet = sheet() ?: return
        if (needSetBackgroundTransparent) sheet.setBackgroundColor(Color.TRANSPARENT)
        backgroundDialogColor?.let { sheet.setBackgroundResource(it) }
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.isDraggable = enableDrag2Close
        val screenHeight = resources.displayMetrics.heightPixels
        when {
            enableFullScreen -> {
                sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                behavior.peekHeight = onGetPeckHeightFullScreen()
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            isThirdOfScreen -> behavior.peekHeight = screenHeight / 3
        }
        behavior.initBehavior()
        dialog.setCanceledOnTouchOutside(isCancelable)
    }

    /** Limits the sheet to 80 % of the screen, below a free fifth at the top. */
    fun marginTop20PercentHeader() {
        val sheet = sheet() ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = (resources.displayMetrics.heightPixels * 0.8).toInt() }
    }

    /** Opens the sheet at the height its content takes. */
    fun calculatorPeckHeight() {
        val sheet = sheet() ?: return
        val root = headerBinding.root
        root.measure(
            View.MeasureSpec.makeMeasureSpec(sheet.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        BottomSheetBehavior.from(sheet).peekHeight = root.measuredHeight
    }

    /** The same, under the name the duration sheet calls. */
    fun measureRootHeight() = calculatorPeckHeight()

    /**
     * A sheet that the navigation shows leaves its back stack at once, as the navigation's own pop
     * does, so that a screen opened right after it stays; one shown by hand is dismissed.
     */
    override fun popBackStack(): Boolean {
        val controller = runCatching { navController }.getOrNull()
        if (controller != null && controller.currentBackStackEntry?.id == tag) return controller.popBackStack()
        dismiss()
        return true
    }
}
