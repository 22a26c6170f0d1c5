/*
 * Carries the values of a recurring order awaiting confirmation, so they can be passed between
 * screens by writing them to a Parcel and rebuilding them through Creator. Fields are written and
 * read in one fixed order, so adding or reordering a field needs the same change in both
 * writeToParcel and createFromParcel.
 */
package com.valvirio.android.recurring.data

import android.os.Parcel
import android.os.Parcelable
import com.valvirio.android.BaseCurrency
import com.valvirio.android.CounterCurrency
import java.math.BigDecimal

data class RecurringConfirmModel(
    val frequency : Int,
    val sub: Int,
    val fiatUrl: String,
    val cryptoUrl: String,
    val label: String,
    val fee: BigDecimal,
    val amount: BigDecimal,
    val base: BaseCurrency?,
    val counter: CounterCurrency?,
    val estimatePriceValue: BigDecimal,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(frequency)
        parcel.writeInt(sub)
        parcel.writeString(fiatUrl)
        parcel.writeString(cryptoUrl)
        parcel.writeString(label)
        // Parcel has no BigDecimal writer, so each amount goes in as a Serializable and is cast
        // back when read.
        parcel.writeSerializable(fee)
        parcel.writeSerializable(amount)
        // base and counter may be null; writeParcelable stores a null marker that readParcelable
        // turns back into null.
        parcel.writeParcelable(base,flags)
        parcel.writeParcelable(counter,flags)
        parcel.writeSerializable(estimatePriceValue)
    }

    class Creator : Parcelable.Creator<RecurringConfirmModel> {
        override fun createFromParcel(parcel: Parcel): RecurringConfirmModel {
            // Reads mirror the write order exactly: two ints, three strings, two BigDecimals, two
            // Parcelables, then one BigDecimal. A mismatch shifts every later field.
            return RecurringConfirmModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readParcelable(RecurringConfirmModel::class.java.classLoader),
                parcel.readParcelable(RecurringConfirmModel::class.java.classLoader),
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<RecurringConfirmModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurringConfirmModel> = Creator()
    }
}
