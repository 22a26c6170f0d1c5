/*
 * Full-screen bottom sheet that holds a stack of child fragments for choosing a destination
 * address. When the view is set up it adds an AddressDestinationFragment, handing it the earlier
 * choice, the pick callback and the warning flag read in onAttach. openSelectAddressDestination
 * pushes an AddressOriginFragment on top of it. That fragment forwards a pick and then pops
 * itself. The caller must set onClickItem before the dialog resumes, or the dialog closes at once.
 */
package com.valvirio.android.trading.ui.travelrules.addressorigin

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AddressDestinationFragment
import com.valvirio.android.AddressItem
import com.valvirio.android.AddressOriginFragment
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseBottomSheetDialog
import com.valvirio.android.DialogViewHolder
import com.valvirio.android.onClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ParentAddressDestinationDialog : BaseBottomSheetDialog() {

    override val enableFullScreen: Boolean
        get() = true

    /**
     * Starts as true and is replaced in onAttach, which runs before initViews passes it to the
     * child fragment.
     */
    private var showWarningDialog = true

    /** The place chosen before, shown as selected, and where the place picked goes. */
    var currentItemSelected: AddressItem? = null
    /**
     * Receives the chosen place; onResume closes the dialog while this is null.
     */
    var onClickItem: ((AddressItem) -> Unit)? = null

    override fun BottomSheetBehavior<View>.initBehavior() {
        // Dragging is off, so the state changes below come only from code.
        isDraggable = false
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        behaviorHandler.onExpanded()
                    }

                    // A sheet that is hidden or only half open closes the dialog instead of
                    // staying partly shown.
                    BottomSheetBehavior.STATE_HIDDEN,
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        dismissAllowingStateLoss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun DialogViewHolder.initViews() {
        tvTitle.text = getText(R.string.travel_rule_text_address_destination)

        btnBack.onClick {
            // With more than one back-stack entry, the top child is popped after a 200 ms pause;
            // otherwise the whole dialog closes.
            if (childFragmentManager.backStackEntryCount > 1) {
                lifecycleScope.launch {
                    delay(200)
                    childFragmentManager.popBackStack()
                }
            } else {
                dismissAllowingStateLoss()
            }
        }

        val addressDestinationFragment = AddressDestinationFragment().apply {
            setShowWarningDialog(showWarningDialog)
            currentItemSelected = this@ParentAddressDestinationDialog.currentItemSelected
            onClickItem = this@ParentAddressDestinationDialog.onClickItem
        }
        addFragment(addressDestinationFragment, "AddressDestinationFragment")
    }

    fun openSelectAddressDestination(
        title: String,
        list: ArrayList<AddressItem>,
        addressOrigin: AddressItem?,
        onSelectItem: (AddressItem) -> Unit
    ) {
        val fragment =
            AddressOriginFragment.newInstance(title, list).apply {
                currentItemSelected = addressOrigin

                // Picking sends the item to the caller, then pops this picker off the child stack.
                onClickItem = {
                    onSelectItem(it)
                    this@ParentAddressDestinationDialog.childFragmentManager.popBackStack()
                }
            }
        addFragment(fragment, "SelectAddressOriginFragment")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()

        // Gives true when there are no arguments or the key is absent.
        showWarningDialog = arguments?.getBoolean(KEY_SHOW_WARNING) ?: true
    }

    override fun onResume() {
        super.onResume()
        // There is nothing to deliver a pick to, so the dialog closes.
        if (onClickItem == null) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_SHOW_WARNING = "SHOW_WARNING"
    }
}
