/*
 * Parcelable destination passed between screens as an intent extra; writeToParcel and CREATOR must
 * handle the fields in the same order.
 */
package app.places

import android.os.Parcel
import android.os.Parcelable
import GarreTix.LocationFix
import com.google.android.gms.maps.model.LatLng

/** A place picked as a route's destination. */
data class SelectedRouteResult(
    val id: String,
    val name: String,
    val position: LatLng,
    val address: String,
    val local: String,
    val isLocal: Boolean,
    val source: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Order: id, name, latitude, longitude, address, local, isLocal as 1 or 0, source; the creator
     * reads them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(position.latitude)
        dest.writeDouble(position.longitude)
        dest.writeString(address)
        dest.writeString(local)
        dest.writeInt(if (isLocal) 1 else 0)
        dest.writeString(source)
    }

    /**
     * A fix with no item gives an empty id and name; local and source are empty and isLocal is
     * false.
     */
    companion object {
        /** The friend's place a location fix shows. */
        fun of(fix: LocationFix) = SelectedRouteResult(
            fix.item?.userId ?: "", fix.item?.alias ?: "", fix.latLng, fix.address, "", false, ""
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedRouteResult> {
            // Null strings come back as empty strings, so a round trip never yields nulls.
            override fun createFromParcel(source: Parcel) = SelectedRouteResult(
                source.readString().orEmpty(), source.readString().orEmpty(),
                LatLng(source.readDouble(), source.readDouble()),
                source.readString().orEmpty(), source.readString().orEmpty(),
                source.readInt() == 1, source.readString().orEmpty()
            )

            // Array slots start out null for the platform to fill.
            override fun newArray(size: Int) = arrayOfNulls<SelectedRouteResult>(size)
        }
    }
}
