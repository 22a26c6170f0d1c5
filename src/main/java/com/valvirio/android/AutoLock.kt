/*
 * Lets the user pick how soon the app locks itself. AutoLockAdapter lists the delays as radio
 * rows, keeps the checked value itself and hands each tapped row to its caller.
 * AutoLockNeverWarningDialog runs its creation-time action only on proceed, and
 * AutoLockAnnounceDialog leads to the auto-lock setting.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

/** One auto-lock delay: its [title] and the LOCK_SCREEN_MODE [value] it stores. */
data class AutoLockItem(val title: String, val value: Int)

/** The auto-lock delays as radio rows; [selected] is the stored mode, a tap hands the row to [onSelected]. */
class AutoLockAdapter(
    private var selected: Int,
    private val onSelected: (AutoLockItem) -> Unit,
) : RecyclerView.Adapter<AutoLockAdapter.ViewHolder>() {
    private var items: List<AutoLockItem> = emptyList()

    /**
     * Replaces the whole list and redraws every row; selected is kept, so a list without that
     * value shows no checked row.
     */
    fun setItems(list: List<AutoLockItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAutoLockBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rbSelect.text = item.title
        // With selected 5 and rows of value 0, 5 and -1, only the row of 5 is checked; rows
        // sharing a value would all be.
        holder.binding.rbSelect.isChecked = item.value == selected
        holder.binding.root.setOnClickListener {
            // The choice is stored before the redraw so every row rebinds against it and the old
            // row unchecks; the caller hears of it only afterwards.
            selected = item.value
            notifyDataSetChanged()
            onSelected(item)
        }
    }

    class ViewHolder(val binding: ItemAutoLockBinding) : RecyclerView.ViewHolder(binding.root)
}

/** Warns that never locking is not recommended; proceeding runs [onProceedCallback]. */
class AutoLockNeverWarningDialog : DialogFragment() {
    /**
     * Held only by this instance, not in its arguments: a dialog the system recreates has none, so
     * proceed then just closes it.
     */
    private var onProceedCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAutoLockNeverNotRecommendedBinding.inflate(inflater, container, false)
        binding.btnProceed.setOnClickListener {
            dismissAllowingStateLoss()
            onProceedCallback?.invoke()
        }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    companion object {
        fun newInstance(onProceedCallback: () -> Unit) = AutoLockNeverWarningDialog().apply {
            this.onProceedCallback = onProceedCallback
        }
    }
}

/** Tells the user about auto-lock once; "set up" opens the auto-lock setting. */
class AutoLockAnnounceDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAutoLockFeatureAnnounceBinding.inflate(inflater, container, false)
        binding.btnSetUp.setOnClickListener {
            dismissAllowingStateLoss()
            // requireParentFragment throws unless this dialog was shown from a fragment's child
            // fragment manager.
            AppNavigator.navigate(requireParentFragment(), com.valvirio.R.id.auto_lock_dialog_fragment)
        }
        binding.btnLater.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
