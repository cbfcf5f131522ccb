/*
 * Carries a top and a height int through a Parcel; writeToParcel and the Parcel constructor must
 * use the same field order.
 */
package com.belnofen.click.ido.screenshot.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable pair of ints: top and height.
 */
class StitchBitmapData(
    var top: Int = 0,
    var height: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        // The read order must match writeToParcel: top, then height.
        top = parcel.readInt()
        height = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(top)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, it is exposed as the static CREATOR field that
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<StitchBitmapData> {
        override fun createFromParcel(parcel: Parcel): StitchBitmapData {
            return StitchBitmapData(parcel)
        }

        override fun newArray(size: Int): Array<StitchBitmapData?> {
            // Every slot starts null for the caller to fill.
            return arrayOfNulls(size)
        }
    }


}
