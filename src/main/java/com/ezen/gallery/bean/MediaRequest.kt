/*
 * Describes what a media picker may offer: capture, gallery, the tab it opens on and an optional
 * song. The booleans travel as bytes (any nonzero byte reads as true), the tab as its ordinal, and
 * the song as a nested Parcelable or null.
 */
package com.ezen.gallery.bean

import android.os.Parcel
import android.os.Parcelable

internal data class MediaRequest(
    val canCapture: Boolean = true,
    val canGallery: Boolean = true,
    val defaultTab: Tab = Tab.Gallery,
    val song:Song? = null
) : Parcelable {
    enum class Tab {
        Gallery, Capture
    }

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        Tab.values()[parcel.readInt()],
        parcel.readParcelable<Song>(Song::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (canCapture) 1 else 0)
        parcel.writeByte(if (canGallery) 1 else 0)
        // This is read back through Tab.values()[ordinal], so reordering Tab's entries changes how
        // an already written parcel decodes.
        parcel.writeInt(defaultTab.ordinal)
        parcel.writeParcelable(song,0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR  : Parcelable.Creator<MediaRequest> {
        override fun createFromParcel(parcel: Parcel): MediaRequest {
            return MediaRequest(parcel)
        }

        override fun newArray(size: Int): Array<MediaRequest?> {
            return arrayOfNulls(size)
        }
    }
}
