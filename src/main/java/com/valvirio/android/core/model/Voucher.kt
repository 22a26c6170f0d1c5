/*
 * Models two kinds of voucher, each carrying eight shared fields plus its own BigDecimal values.
 * Each subclass redeclares the shared fields as its own constructor properties and passes them up
 * to the sealed base. Each subclass parcels the shared fields first and its own decimals last, and
 * its Creator reads them back in exactly that order.
 */
package com.valvirio.android.core.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

sealed class Voucher(
    @Transient open val id: String,
    @Transient open val code: String,
    @Transient open val expiredAt: String,
    @Transient open val expiredCount: Int,
    @Transient open val expired: Boolean,
    @Transient open val giftType: String,
    @Transient open val currency: String,
    @Transient open val type: String
) : Parcelable {

    /**
     * Parcel layout: id, code, expiredAt, expiredCount, expired as an int, giftType, currency,
     * type, then amount and maxAmountOff as serialized objects.
     */
    data class ReduceFee(
        override val id: String,
        override val code: String,
        override val expiredAt: String,
        override val expiredCount: Int,
        override val expired: Boolean,
        override val giftType: String,
        override val currency: String,
        override val type: String,
        val amount: BigDecimal,
        val maxAmountOff: BigDecimal
    ) :
        Voucher(id, code, expiredAt, expiredCount, expired, giftType, currency, type) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReduceFee> = Creator()
        }

        class Creator : Parcelable.Creator<ReduceFee> {
            /**
             * The arguments must follow writeToParcel's order exactly. A nonzero int becomes
             * expired = true, and each readSerializable result is cast back to BigDecimal, which
             * throws if the stream holds something else.
             */
            override fun createFromParcel(source: Parcel): ReduceFee = ReduceFee(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(), 0 != source.readInt(), source.readString()!!,
                source.readString()!!, source.readString()!!, source.readSerializable() as BigDecimal, source.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int): Array<ReduceFee?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(code)
            writeString(expiredAt)
            writeInt(expiredCount)
            // Parcel has no boolean writer used here, so expired is stored as 1 or 0.
            writeInt((if (expired) 1 else 0))
            writeString(giftType)
            writeString(currency)
            writeString(type)
            // BigDecimal has no dedicated Parcel method, so both decimals go through Java
            // serialization, amount before maxAmountOff.
            writeSerializable(amount)
            writeSerializable(maxAmountOff)
        }
    }

    /**
     * Same eight shared fields as ReduceFee, followed by a single feePercentage decimal instead of
     * two amounts.
     */
    data class Promotion(
        override val id: String,
        override val code: String,
        override val expiredAt: String,
        override val expiredCount: Int,
        override val expired: Boolean,
        override val giftType: String,
        override val currency: String,
        override val type: String,
        val feePercentage: BigDecimal
    ) :
        Voucher(id, code, expiredAt, expiredCount, expired, giftType, currency, type) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Promotion> = Creator()
        }

        class Creator : Parcelable.Creator<Promotion> {
            /**
             * Mirrors writeToParcel: eight shared values, then feePercentage read as a serialized
             * BigDecimal.
             */
            override fun createFromParcel(source: Parcel): Promotion = Promotion(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(), 0 != source.readInt(), source.readString()!!,
                source.readString()!!, source.readString()!!, source.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(code)
            writeString(expiredAt)
            writeInt(expiredCount)
            writeInt((if (expired) 1 else 0))
            writeString(giftType)
            writeString(currency)
            writeString(type)
            writeSerializable(feePercentage)
        }
    }
}
