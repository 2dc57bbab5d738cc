// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package com.brivono.track.find.gps.api

import android.os.Parcel
import android.os.Parcelable
import com.brivono.track.find.gps.api.subway.LocationPoint

class PermissionResult {
    data class ListItem(
        val userId: String = "",
        val alias: String = "",
        val flag: Int = 0,
        val location: LocationPoint? = null,
        val status: Int = 0,
        val ts: Long = 0L,
        val acc: Int = 0,
        val type: Int = 0,
        val sex: Int = 1,
        val locationAddress: String = "",
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userId)
            parcel.writeString(alias)
        }

        companion object CREATOR : Parcelable.Creator<ListItem> {
            override fun createFromParcel(parcel: Parcel) = ListItem(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
        }
    }
}
