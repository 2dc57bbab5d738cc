/*
 * Holds one alert row, stored by Room in alert_table, recording a user's entry into or exit from
 * an area along with its coordinates, radius and type. The same class is a Parcelable, so it can
 * be passed between Android components. writeToParcel and CREATOR must use the same field order,
 * because a parcel carries no field names. displayName is not stored in the database, so it exists
 * only in memory and in parcels, and copyWithDisplayName attaches it to a loaded row.
 */
package com.brivono.track.find.gps.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "alert_table")
data class Alert(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "alert_id")
    var alertId: Long = 0L,
    @ColumnInfo(name = "alert_time")
    var alertTime: Long = System.currentTimeMillis(),
    @Ignore
    var displayName: String = "",
    @ColumnInfo(name = "user_id")
    var userId: String = "",
    @ColumnInfo(name = "nick_name")
    var nickName: String = "",
    @ColumnInfo(name = "sex")
    var sex: Int = 1,
    @ColumnInfo(name = "location_address")
    var locationAddress: String = "",
    @ColumnInfo(name = "alert_area_title")
    var alertAreaTitle: String = "",
    @ColumnInfo(name = "alert_lat")
    var alertLat: Double = 34.0392371,
    @ColumnInfo(name = "alert_lng")
    var alertLng: Double = -118.2487366,
    @ColumnInfo(name = "alert_radius")
    var alertRadius: Double = 25.0,
    @ColumnInfo(name = "area_type")
    var areaType: AreaTypeConverter.AreaType = AreaTypeConverter.AreaType.HOME,
    @ColumnInfo(name = "is_enter")
    var isEnter:Boolean = false,
    @ColumnInfo(name = "is_friend", defaultValue = "1")
    var isFriend:Boolean = true,
):Parcelable{
    fun updateNickName(nickName: String){
        this.nickName = nickName

    }
    fun updateLocationAddress(locationAddress:String){
        this.locationAddress = locationAddress

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(parcel: Parcel): Alert {
                // Reads values in exactly the order writeToParcel writes them. The !! cannot fail
                // on parcels this class wrote, because every string field is non-null. areaType is
                // rebuilt from its name with valueOf, which throws on an unknown name.
                return Alert(
                    parcel.readLong(), parcel.readLong(),
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readDouble(),parcel.readDouble(), parcel.readDouble(),
                    areaType = AreaTypeConverter.AreaType.valueOf(parcel.readString()!!), parcel.readInt()!=0, parcel.readInt()!=0
                )
            }
            override fun newArray(size: Int): Array<Alert?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Returns a new instance from the data class copy, so the alert passed in keeps its old
         * displayName.
         */
        @JvmStatic
        fun copyWithDisplayName(alert: Alert, displayName: String): Alert{
            return alert.copy(displayName = displayName)
        }



    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(alertId)
        parcel.writeLong(alertTime)
        parcel.writeString(displayName)
        parcel.writeString(userId)
        parcel.writeString(nickName)
        parcel.writeInt(sex)
        parcel.writeString(locationAddress)
        parcel.writeString(alertAreaTitle)
        parcel.writeDouble(alertLat)
        parcel.writeDouble(alertLng)
        parcel.writeDouble(alertRadius)
        // Writes the enum by name and each boolean as 1 or 0, matching how createFromParcel
        // decodes them.
        parcel.writeString(areaType.name)
        parcel.writeInt(if (isEnter) 1 else 0)
        parcel.writeInt(if (isFriend) 1 else 0)

    }


}
