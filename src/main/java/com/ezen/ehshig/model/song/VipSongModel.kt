/*
 * Holds the ad and membership display settings tied to a song, and moves them between Android
 * components as a Parcelable; it is also Serializable. The parcel constructor and writeToParcel
 * must keep one field sequence, and CREATOR rebuilds instances through that constructor. A string
 * read back as null becomes an empty string.
 */
package com.ezen.ehshig.model.song

import android.os.Parcel
import android.os.Parcelable
import com.ezen.base.model.BaseModel
import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments; endAudition is the
 * only nullable one.
 */
data class VipSongModel(
    var need: Int = 0,
    var adtext: String = "",
    var partnerAdIdAndroidV2: String = "",
    var gdtAdIdAndroid: String = "",
    var gdtFirst: Int = 1,
    var endAudition: Float? = null,
    var title: String = "",
    var adText: String = "",
    var vipText: String = "",
    var adtitle: String = "",
    var membertitle: String = "",
    var adbgcolor: String = "",
    var adtextcolor: String = "",
    var memberbgcolor: String = "",
    var memberbgtextcolor: String = ""
) : BaseModel(), Serializable, Parcelable {

    // Reads fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        if (parcel.readByte().toInt() == 0) null else parcel.readFloat(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Android's Parcelable machinery looks up the companion named CREATOR to rebuild instances
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VipSongModel> {
        override fun createFromParcel(parcel: Parcel): VipSongModel {
            return VipSongModel(parcel)
        }

        override fun newArray(size: Int): Array<VipSongModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any field added, removed or moved here must be changed in the parcel constructor too. For
     * example, writing gdtFirst after title would make the constructor read a string where an int
     * was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(need)
        parcel.writeString(adtext)
        parcel.writeString(partnerAdIdAndroidV2)
        parcel.writeString(gdtAdIdAndroid)
        parcel.writeInt(gdtFirst)
        // A leading byte flags whether endAudition is present
        if (endAudition == null) {
            parcel.writeByte(0)
        } else {
            parcel.writeByte(1)
            // endAudition is a mutable property, so the null check above does not smart-cast it,
            // and the non-null assertion is needed.
            parcel.writeFloat(endAudition!!)
        }
        parcel.writeString(title)
        parcel.writeString(adText)
        parcel.writeString(vipText)
        parcel.writeString(adtitle)
        parcel.writeString(membertitle)
        parcel.writeString(adbgcolor)
        parcel.writeString(adtextcolor)
        parcel.writeString(memberbgcolor)
        parcel.writeString(memberbgtextcolor)
    }

    /**
     * Returning 0 reports that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
