/*
 * Bundles an order response with an optional payment method so both can pass through a Parcel. The
 * method is written as a presence flag and then its enum name, and createFromParcel reads the
 * fields back in that order.
 */
package com.valvirio.android.trade.data

import android.os.Parcel
import android.os.Parcelable
import com.valvirio.android.OrderResponse
import com.valvirio.android.data.remote.response.TradePaymentMethod

class TradeOrderProcessParam(
	val orderResponse: OrderResponse,
	private val _paymentMethod: TradePaymentMethod? = null
) : Parcelable {

	val paymentMethod: TradePaymentMethod
		get() {
			// A missing method falls back to USER_BALANCES, so this getter never returns null.
			return _paymentMethod ?: TradePaymentMethod.USER_BALANCES
		}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(orderResponse, flags)
		if (_paymentMethod == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(_paymentMethod.name)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TradeOrderProcessParam> {
		override fun createFromParcel(parcel: Parcel): TradeOrderProcessParam {

			return TradeOrderProcessParam(
				parcel.readParcelable<OrderResponse>(TradeOrderProcessParam::class.java.classLoader)!!,
				if (parcel.readInt() == 0) null else TradePaymentMethod.valueOf(parcel.readString()!!)
			)
		}

		override fun newArray(size: Int): Array<TradeOrderProcessParam?> {
			return arrayOfNulls(size)
		}
	}
}
