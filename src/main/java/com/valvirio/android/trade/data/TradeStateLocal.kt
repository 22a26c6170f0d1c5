/*
 * Holds the state of a trade being entered (amount, card, balance, currency pair, voucher, payment
 * method, trade type, card details) and lets it cross Android process or bundle boundaries as a
 * Parcelable. Every property is a mutable var, so one instance can be filled in step by step. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. CREATOR connects
 * the two for the Android framework.
 */
package com.valvirio.android.trade.data

import android.os.Parcel
import android.os.Parcelable
import com.valvirio.android.TradePaymentMethodUiModel
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.trade.ui.adapter.TradeCreditCardAdapterModel
import java.math.BigDecimal

data class TradeStateLocal(
    var amount: String? = null,
    var tradeCardLocal: TradeCardLocal? = null,
    var userBalances: BigDecimal? = BigDecimal.ZERO,
    var baseCurrency: String? = null,
    var counterCurrency: String? = null,
    var promotion: Voucher? = null,
    var tradePaymentMethod: TradePaymentMethod? = null,
    var tradePaymentMethodUIModel: TradePaymentMethodUiModel? = null,
    var tradeType: TradeType? = null,
    var cardInfo: TradeCreditCardAdapterModel? = null
) : Parcelable {
    /**
     * Reads must match writeToParcel one for one; a single missing or extra read shifts every
     * later field. Enum values come back through valueOf, so a stored name with no matching
     * constant throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else TradeCardLocal.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TradeStateLocal::class.java.classLoader),
        parcel.readInt().let { if (it == 0) null else TradePaymentMethod.valueOf(parcel.readString()!!) },
        parcel.readParcelable(TradeStateLocal::class.java.classLoader),
        parcel.readInt().let { if (it == 0) null else TradeType.valueOf(parcel.readString()!!) },
        parcel.readInt().let { if (it == 0) null else TradeCreditCardAdapterModel.CREATOR.createFromParcel(parcel) }
    )

    // Nullable non-Parcelable-by-reference fields are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        val tradeCardLocal = this.tradeCardLocal
        if (tradeCardLocal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tradeCardLocal.writeToParcel(parcel, flags)
        }
        // The BigDecimal balance goes through Java serialization with no presence flag, since
        // writeSerializable already records null.
        parcel.writeSerializable(userBalances)
        parcel.writeString(baseCurrency)
        parcel.writeString(counterCurrency)
        // writeParcelable records null on its own and stores the class name, so this field needs
        // no flag; the reader resolves that class with this class's loader.
        parcel.writeParcelable(promotion, flags)
        val tradePaymentMethod = this.tradePaymentMethod
        if (tradePaymentMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the constant's name is stored, so renaming a constant breaks reading data
            // written earlier.
            parcel.writeString(tradePaymentMethod.name)
        }
        parcel.writeParcelable(tradePaymentMethodUIModel, flags)
        val tradeType = this.tradeType
        if (tradeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(tradeType.name)
        }
        val cardInfo = this.cardInfo
        if (cardInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline with no class name, so the reader must call that
            // type's CREATOR directly.
            cardInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, which this named companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<TradeStateLocal> {
        override fun createFromParcel(parcel: Parcel): TradeStateLocal {
            return TradeStateLocal(parcel)
        }

        override fun newArray(size: Int): Array<TradeStateLocal?> {
            return arrayOfNulls(size)
        }
    }

}
