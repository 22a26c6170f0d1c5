/*
 * Carries one card's display and status values between Android components by flattening them into
 * a Parcel and rebuilding them. writeToParcel writes all fifteen properties in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * property therefore means changing both sides together. Booleans travel as ints, and the two
 * nullable nested objects travel as parcelables.
 */
package com.valvirio.android.trade.ui.adapter

import android.os.Parcel
import android.os.Parcelable
import com.valvirio.android.CreditCardDetails
import com.valvirio.android.CreditCardStatus

data class TradeCreditCardAdapterModel(
    val cardIconUrl: String,
    val cardHolderName: String,
    val last4Digits: String,
    val uuid: String,
    val sortView: Int,
    val cardNumberDisplay: String,
    val isActive: Boolean,
    val blockedMsg: String = "",
    val binMsg: String = "",
    val scheme: String = "",
    val bankName: String = "",
    val errorMessage: String = "",
    val blocked: Boolean,
    val binRestrictedInfo: CreditCardDetails?,
    val creditCardStatus: CreditCardStatus?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardIconUrl)
        out.writeString(cardHolderName)
        out.writeString(last4Digits)
        out.writeString(uuid)
        out.writeInt(sortView)
        out.writeString(cardNumberDisplay)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(blockedMsg)
        out.writeString(binMsg)
        out.writeString(scheme)
        out.writeString(bankName)
        out.writeString(errorMessage)
        out.writeInt(if (blocked) 1 else 0)
        // writeParcelable records the object's class along with its contents, and a null value
        // comes back as null.
        out.writeParcelable(binRestrictedInfo, flags)
        out.writeParcelable(creditCardStatus, flags)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TradeCreditCardAdapterModel> {
            override fun createFromParcel(parcel: Parcel): TradeCreditCardAdapterModel {
                return TradeCreditCardAdapterModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(TradeCreditCardAdapterModel::class.java.classLoader),
                    parcel.readParcelable(TradeCreditCardAdapterModel::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<TradeCreditCardAdapterModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
