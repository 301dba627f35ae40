/*
 * Describes a song for recording: an optional id and primitive, a name, a path, a start position
 * and a duration, and parcels them. Name and path are read back with !!, so a null there throws on
 * unparcelling.
 */
package com.ezen.gallery.bean

import android.os.Parcel
import android.os.Parcelable

data class Song(
    val songId:String?,
    val primitive:String?,
    val name:String,
    val path:String,
    val cutPosition : Int,  //음악음원 시작지점
    val duration:Int, //카메라 녹화시간(음악자를시간)

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The write order must match the Parcel constructor's read order, with the two nullable
     * strings first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songId)
        parcel.writeString(primitive)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeInt(cutPosition)
        parcel.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            return Song(parcel)
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }
}
