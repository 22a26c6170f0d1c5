/*
 * Lists each product from the "earn_subscribe" argument as a duration row in a full-screen bottom
 * dialog. The row whose id matches the already selected product is marked as selected. On view
 * creation the rows are built, handed to the adapter, and a tap listener is attached. A tap on a
 * row whose display status is EARN_NOW sends an EarnDurationResult back under "earn_duration" and
 * closes the dialog. Taps on rows with any other status do nothing.
 */
package com.valvirio.android.earn.ui.subscribe

import android.content.Context
import com.valvirio.R as appR
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DurationAdapter
import com.valvirio.android.DurationItem
import com.valvirio.android.EarnDurationBottomDialogBinding
import com.valvirio.android.EarnDurationResult
import com.valvirio.android.EarnSubscribeData
import com.valvirio.android.data.remote.response.earn.EarnDisplayStatus
import com.valvirio.earn.R
import java.math.BigDecimal

class EarnDurationBottomDialogFragment : BaseDialogFragment<EarnDurationBottomDialogBinding>() {
    /**
     * Null when there are no arguments or no parcel under this key; in that case buildItems adds
     * no rows.
     */
    private val subscribeArgs by lazy { arguments?.getParcelable<EarnSubscribeData>("earn_subscribe") }
    private val durationAdapter by lazy { DurationAdapter() }
    /**
     * The same list instance is refilled by buildItems and then given to the adapter.
     */
    private val durationItems = ArrayList<DurationItem>()

    override val enableFullScreen get(): Boolean = true

    override val dialogTitleResourceId get(): Int = appR.string.general_popup_duration

    override val layoutResourceId get() = R.layout.fragment_earn_duration_bottom_dialog

    private fun buildItems() {
        // Cleared first so a second view creation does not add every row twice.
        durationItems.clear()
        subscribeArgs?.products?.forEach { product ->
            val sanitizedTenure = product.duration?.trim()
            // Only a trimmed value of exactly "1" gets the singular label. For example " 1 " gives
            // "1" plus the day label, "30" gives "30" plus the days label, and a null duration
            // gives an empty string.
            val durationString = when (sanitizedTenure) {
                null -> ""
                "1" -> "1 ${getString(appR.string.general_text_day)}"
                else -> "${product.duration} ${getString(appR.string.general_text_days)}"
            }

            durationItems.add(
                DurationItem(
                    productId = product.id,
                    interestRate = product.rate?.value,
                    duration = durationString,
                    displayStatus = product.displayStatus,
                    isRecommended = product.isRecommended ?: false,
                    isSelected = subscribeArgs?.selectedProduct?.id == product.id
                )
            )
        }
    }

    override fun setupViewModel() {
        // No-op
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.inject()
    }

    override fun onViewBindingCreated() {
        // Must run before setItems below, since it fills the list the adapter receives.
        buildItems()

        binding.recyclerViewItem.setHasFixedSize(true)
        binding.recyclerViewItem.adapter = durationAdapter
        // The rate sent back is looked up again in the argument products by productId, using
        // interest.rate rather than the rate.value shown in the row. It falls back to zero when no
        // product matches.
        durationAdapter.addOnActionAdapterListener { data, _, _ ->
            if (data.displayStatus == EarnDisplayStatus.EARN_NOW) {
                // Pass the selected duration back as navigation result
                setNavigationResult(
                    "earn_duration",
                    EarnDurationResult(
                        duration = data.duration,
                        interestRate = subscribeArgs?.products?.firstOrNull { it.id == data.productId }?.interest?.rate ?: BigDecimal.ZERO,
                        productId = data.productId
                    )
                )
                // Close this fragment
                popBackStack()
            }
        }
        durationAdapter.setItems(durationItems)

        measureRootHeight()
    }
}
