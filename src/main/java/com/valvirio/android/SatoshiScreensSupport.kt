package com.valvirio.android

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import androidx.fragment.app.Fragment

// What the satoshi test's instruction, result, mistake and method-guide screens share: their
// bindings under the names the screens use, the method guide's pages, and small forms of the
// navigation and argument helpers.

typealias SatoshiInstructionBinding = FragmentSatoshiIntroductionNewBinding
typealias SatoshiVerifyResultBinding = FragmentSatoshiVerifyResultBinding
typealias SatoshiMistakeBinding = DialogSatoshiMistakeDepositBinding

/** A fragment argument under [key], read as a property ([argument]). */
fun <T> delegate(key: String, default: () -> T): ReadWriteProperty<Fragment, T> = argument(key, default)

/** Takes each result a later screen sets under [key] for the current screen, once. */
fun <T> NavController.observeNavigationResult(key: String, owner: LifecycleOwner, onResult: (T) -> Unit) =
    FragmentResultRegistrar.observeResult(this, key, owner, onResult)

/** One page of a verify method's guide: its picture, title and text, and the address and name it is for. */
data class GuideStep(
    @DrawableRes val image: Int,
    val title: String,
    val description: String,
    val address: String? = null,
    val name: String? = null,
)

/** The pages of a verify method's guide ([submitData]). */
class GuideStepAdapter : RecyclerView.Adapter<GuideStepAdapter.Holder>() {
    private var items: List<GuideStep> = emptyList()

    class Holder(val binding: ItemVerifyMethodGuideBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitData(steps: List<GuideStep>) {
        items = steps
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.context), com.valvirio.trading.R.layout.item_verify_method_guide, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.binding.setStep(items[position])
}
