/*
 * Defines a Room table row for an alert area that can also be passed between Android components as
 * a Parcel. Room stores the annotated columns, while latLng and areaFlag are marked @Ignore and so
 * exist only in memory and in the parcel. Parcel reads are positional, so writeToParcel and
 * createFromParcel must handle the same seventeen fields in the same order as the constructor
 * parameters.
 */
package com.brivono.track.find.gps.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.database.AreaTypeConverter.AreaType
import com.ellaria.protect.SwiftProtect

/**
 * Room generates areaId on insert when it is 0. The defaultValue entries set SQL column defaults,
 * so rows stored without those columns get 1 (true) or an empty key.
 */
@Entity(tableName = "alert_area_table")
data class AlertArea(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "area_id") var areaId: Long = 0,
    @ColumnInfo(name = "create_time") var createTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "area_title") var areaTitle: String = "",
    @ColumnInfo(name = "area_address") var areaAddress: String = SwiftProtect.decode(""),
    @Ignore var latLng: LatLng = LatLng(0.0, 0.0),
    @ColumnInfo(name = "area_lat") var areaLat: Double = 0.0,
    @ColumnInfo(name = "area_lng") var areaLng: Double = 0.0,
    @ColumnInfo(name = "area_radius") var areaRadius: Double = 25.0,
    @ColumnInfo(name = "area_size") var areaSize: Float = 120F,
    @ColumnInfo(name = "zoom") var zoom: Double = 18.923374,
    @ColumnInfo(name = "area_enter") var areaEnter: Boolean = true,
    @ColumnInfo(name = "area_leave") var areaLeave: Boolean = true,
    @ColumnInfo(name = "area_type") var areaType: AreaType = AreaType.HOME,
    @Ignore val areaFlag: Boolean = false,
    @ColumnInfo(name = "when_friend", defaultValue = "1") var whenFriend: Boolean = true,
    @ColumnInfo(name = "when_me", defaultValue = "1") var whenMe: Boolean = true,
    @ColumnInfo(name = "geofen_key", defaultValue = "") var geofenceKey: String = "",

) : Parcelable {

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(areaId)
        parcel.writeLong(createTime)
        parcel.writeString(areaTitle)
        parcel.writeString(areaAddress)
        parcel.writeParcelable(latLng, flags)
        parcel.writeDouble(areaLat)
        parcel.writeDouble(areaLng)
        parcel.writeDouble(areaRadius)
        parcel.writeFloat(areaSize)
        parcel.writeDouble(zoom)
        // Booleans are written as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        parcel.writeInt(if (areaEnter) 1 else 0)
        parcel.writeInt(if (areaLeave) 1 else 0)
        // The enum is stored by name. valueOf in createFromParcel throws IllegalArgumentException
        // for any name that is not an AreaType constant.
        parcel.writeString(areaType.name)
        parcel.writeInt(if (areaFlag) 1 else 0)
        parcel.writeInt(if (whenFriend) 1 else 0)
        parcel.writeInt(if (whenMe) 1 else 0)
        parcel.writeString(geofenceKey)

    }

    companion object CREATOR : Parcelable.Creator<AlertArea> {
        override fun createFromParcel(parcel: Parcel): AlertArea {
            // Arguments follow the write order. The !! calls throw if a string or latLng was
            // written as null.
            return AlertArea(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(AlertArea::class.java.classLoader)!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readFloat(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                AreaType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<AlertArea?> {
            return arrayOfNulls(size)
        }
    }


}
