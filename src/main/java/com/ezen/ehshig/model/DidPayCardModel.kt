/*
 * Describes a card with three required and six optional strings, made Parcelable so it can be
 * passed between Android components. The secondary constructor reads values in the same order that
 * writeToParcel writes them. The CREATOR companion hands that constructor to the framework.
 */
package com.ezen.ehshig.model

import android.os.Parcel
import android.os.Parcelable
import com.ezen.base.model.BaseModel

data class DidPayCardModel(
    val id: String,
    val img: String,
    val touser:String,
    var tousermsg:String?,
    var link:String?,
    var bainutitle:String?,
    var name:String?,
    var photos:String?,
    var linkbainu:String?,
) : BaseModel(),Parcelable {
    /**
     * Adding or reordering a property needs the same change here and in writeToParcel, or values
     * shift. The !! throws if id, img or touser read back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(img)
        parcel.writeString(touser)
        parcel.writeString(tousermsg)
        parcel.writeString(link)
        parcel.writeString(bainutitle)
        parcel.writeString(name)
        parcel.writeString(photos)
        parcel.writeString(linkbainu)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DidPayCardModel> {
        override fun createFromParcel(parcel: Parcel): DidPayCardModel {
            return DidPayCardModel(parcel)
        }

        override fun newArray(size: Int): Array<DidPayCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
