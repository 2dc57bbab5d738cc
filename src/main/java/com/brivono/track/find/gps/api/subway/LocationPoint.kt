/*
 * A parcelable coordinate pair whose parcel holds longitude, then latitude.
 */
package com.brivono.track.find.gps.api.subway

import android.os.Parcel
import android.os.Parcelable

/** A position as the server sends it: longitude first. */
data class LocationPoint(
    val longitude: Double,
    val latitude: Double
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationPoint> = object : Parcelable.Creator<LocationPoint> {
            // The two reads are passed in argument order, longitude then latitude, matching
            // writeToParcel; swapping either side would swap the coordinates.
            override fun createFromParcel(parcel: Parcel) = LocationPoint(parcel.readDouble(), parcel.readDouble())
            override fun newArray(size: Int): Array<LocationPoint?> = arrayOfNulls(size)
        }
    }
}
