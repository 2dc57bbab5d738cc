/*
 * Holds the server's reply records. ListItem writes and reads its parcel fields by hand in one
 * fixed order. Its address is looked up again on every read of locationAddress rather than stored.
 */
package com.brivono.track.find.gps.api

import android.os.Parcel
import android.os.Parcelable
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.LocationManager

/** The records the tracker server answers with: a friend, one point of a friend's track, the answer to an add. */
object PermissionResult {

    data class ListItem(
        val userId: String,
        val alias: String,
        val flag: Int,
        val location: LocationPoint?,
        val status: Int,
        val ts: Long,
        val acc: Int,
    ) : Parcelable {

        /** The friend's address, looked up from [location]. */
        val locationAddress: String
            get() = location?.let { LocationManager.getInstance().getAddress(it.latitude, it.longitude)?.address }.orEmpty()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(userId)
            dest.writeString(alias)
            dest.writeInt(flag)
            // A 0/1 marker tells the reader whether the two coordinates follow; with no location,
            // nothing else is written for it.
            dest.writeInt(if (location == null) 0 else 1)
            location?.let {
                // Longitude comes before latitude, the order LocationPoint's constructor takes
                // them in, since the reader passes the two reads straight to it.
                dest.writeDouble(it.longitude)
                dest.writeDouble(it.latitude)
            }
            dest.writeInt(status)
            dest.writeLong(ts)
            dest.writeInt(acc)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ListItem> {
                // Arguments are evaluated left to right, so the reads run in exactly the write
                // order; a null string comes back as empty text.
                override fun createFromParcel(source: Parcel) = ListItem(
                    source.readString().orEmpty(),
                    source.readString().orEmpty(),
                    source.readInt(),
                    if (source.readInt() == 0) null else LocationPoint(source.readDouble(), source.readDouble()),
                    source.readInt(),
                    source.readLong(),
                    source.readInt(),
                )

                override fun newArray(size: Int) = arrayOfNulls<ListItem>(size)
            }
        }
    }

    data class TrackPoint(val lat: Double, val lng: Double, val ts: Long)

    data class AddTrackingUserResult(val code: Int, val list: ArrayList<ListItem>)
}
