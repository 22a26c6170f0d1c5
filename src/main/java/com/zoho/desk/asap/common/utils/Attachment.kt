/*
 * Holds one attachment's file details, optional preview bitmap, content Uri and upload progress
 * flags, and makes it Parcelable so Android can pass it between components. writeToParcel writes
 * the fields in a fixed order and CREATOR.createFromParcel reads them back in exactly that order,
 * so any field added, removed or reordered must be changed in both places or later fields will be
 * read wrongly.
 */
package com.zoho.desk.asap.common.utils

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Attachment(var url : String = "",
                      var size : Long = 0,
                      var name : String = "",
                      val bitmap: Bitmap? = null,
                      var uri : Uri? = null,
                      var isFileSizeExceeded : Boolean = false,
                      var id : String = "",
                      var isUploaded : Boolean = false,
                      var responseId : String = "",
                      var progress: Float = 0F,
                      var isUploadFailed: Boolean = false): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeLong(size)
        out.writeString(name)
        // bitmap and uri may be null; Parcel records a null marker and readParcelable then returns
        // null.
        out.writeParcelable(bitmap,flags)
        out.writeParcelable(uri,flags)
        // Booleans go into the parcel as ints, 1 for true and 0 for false.
        out.writeInt(if (isFileSizeExceeded) 1 else 0)
        out.writeString(id)
        out.writeInt(if (isUploaded) 1 else 0)
        out.writeString(responseId)
        out.writeFloat(progress)
        out.writeInt(if (isUploadFailed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            // The !! calls hold because url, name, id and responseId are non-null Strings when
            // written; isUploaded, for example, is read as true for any nonzero int.
            val attachment = Attachment(
                url = parcel.readString()!!,
                size = parcel.readLong(),
                name = parcel.readString()!!,
                bitmap = parcel.readParcelable(Attachment::class.java.classLoader),
                uri = parcel.readParcelable(Attachment::class.java.classLoader),
                isFileSizeExceeded = parcel.readInt() != 0,
                id = parcel.readString()!!,
                isUploaded = parcel.readInt() != 0,
                responseId = parcel.readString()!!,
                progress = parcel.readFloat(),
                isUploadFailed = parcel.readInt() != 0
            )
            return attachment
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
