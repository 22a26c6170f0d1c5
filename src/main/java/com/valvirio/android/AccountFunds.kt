/*
 * AvailableAccount maps one JSON account through Gson field names and exposes it as a UserFund
 * whose getters return display strings. The close-account list uses UserFund.diff to match rows by
 * asset. hasRemainingFunds reads those balance strings back as numbers to decide whether anything
 * is left, so getBalance must stay parseable by toBigDecimalOrNull.
 */
package com.valvirio.android

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/** A currency the user still holds, as the close-account warning lists it. */
interface UserFund : Serializable {
    fun isFiat(): Boolean
    fun getImageUrl(): String?
    fun getAsset(): String
    fun getName(): String
    fun getBalance(): String
    fun getBaseBalance(): String
    fun getBaseCurrencyName(): String

    companion object {
        fun diff() = object : DiffUtil.ItemCallback<UserFund>() {
            // Rows count as the same when their asset codes match. For AvailableAccount, the
            // contents check compares every constructor field through the data class equals.
            override fun areItemsTheSame(oldItem: UserFund, newItem: UserFund) = oldItem.getAsset() == newItem.getAsset()
            override fun areContentsTheSame(oldItem: UserFund, newItem: UserFund) = oldItem == newItem
        }
    }
}

/** One account of `available_accounts`: a currency's balance and its worth in the user's fiat. */
data class AvailableAccount(
    val currency: String,
    @SerializedName("name") val currencyName: String? = null,
    @SerializedName("currency_type") val currencyType: String? = null,
    val balance: BigDecimal = BigDecimal.ZERO,
    @SerializedName("base_balance") val baseBalance: BigDecimal = BigDecimal.ZERO,
    @SerializedName("base_currency") val baseCurrency: String? = null,
    @SerializedName("image_url") val image: String? = null,
) : UserFund {
    /**
     * Only the exact lowercase "fiat" counts, and a null type is not fiat.
     */
    override fun isFiat() = currencyType == "fiat"
    override fun getImageUrl() = image
    override fun getAsset() = currency
    /**
     * Falls back to the currency code when the JSON has no name.
     */
    override fun getName() = currencyName ?: currency
    /**
     * For example, 0.500 gives "0.5" and 100.00 gives "100". toPlainString avoids the "1E+2" form
     * that stripTrailingZeros alone leaves.
     */
    override fun getBalance(): String = balance.stripTrailingZeros().toPlainString()
    /**
     * Rounds half up to two places: 12.345 gives "12.35" and 3 gives "3.00".
     */
    override fun getBaseBalance(): String = baseBalance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
    override fun getBaseCurrencyName() = baseCurrency.orEmpty()
}

/** Whether any of the funds still holds a balance. */
fun List<UserFund>.hasRemainingFunds(): Boolean = any { (it.getBalance().toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() > 0 }
