/*
 * Carries one media item's MIME type, path, duration and pixel size, and flattens it into an
 * Android Parcel; writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.ezen.gallery.bean

import android.os.Parcel
import android.os.Parcelable

data class Media(
    val mimeType: String,
    val path: String,
    val duration: Long,
    val width: Int,
    val height: Int
) : Parcelable {
    /**
     * Both strings are read back with !!, so a parcel holding a null string here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mimeType)
        parcel.writeString(path)
        parcel.writeLong(duration)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
