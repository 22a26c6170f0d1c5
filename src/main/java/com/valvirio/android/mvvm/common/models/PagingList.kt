/*
 * Carries one page of Parcelable items with paging metadata and an optional search query, and
 * writes itself to and rebuilds itself from a Parcel. writeToParcel and createFromParcel must keep
 * the same field order, because a Parcel is read back by position.
 */
package com.valvirio.android.mvvm.common.models

import android.os.Parcel
import android.os.Parcelable

data class PagingList<T : Parcelable>(

        val page: Int,

        val hasNextPage: Boolean,

        val data: List<T>,

        val total: Int,

        val perPage: Int = 1,

        val query: String?

) : Parcelable {

    /**
     * Pages count from 1, so only page 1 is the first.
     */
    val isFirst: Boolean
        get() = page == 1

    /**
     * True only for a query that is neither null nor empty.
     */
    val isSearch: Boolean
        get() = !query.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(if (hasNextPage) 1 else 0)
        // The item count goes first so the reader knows how many items follow: three items write
        // 3, then three Parcelables.
        parcel.writeInt(data.size)
        for (d in data) parcel.writeParcelable(d, flags)
        parcel.writeInt(total)
        parcel.writeInt(perPage)
        parcel.writeString(query)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PagingList<*>> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PagingList<*> {
            // Arguments are read in write order, and the boolean comes back from its stored 0 or
            // 1.
            return PagingList<Parcelable>(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    (0 until parcel.readInt()).map { parcel.readParcelable<Parcelable>(PagingList::class.java.classLoader) } as List<Parcelable>,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PagingList<*>?> {
            return arrayOfNulls(size)
        }
    }

}
