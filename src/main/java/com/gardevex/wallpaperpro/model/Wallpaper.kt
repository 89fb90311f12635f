/*
 * A single data class serves as the Room row, the Parcelable passed between screens and the API
 * list item. id is the primary key, so the favourites table holds one row per id. writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.gardevex.wallpaperpro.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A wallpaper as the lists, the bundles and the favourites table (Wallpaper) hold it.
 */
@Keep
@Entity(tableName = "Wallpaper")
data class Wallpaper(
    @PrimaryKey var id: Int = 0,
    var title: String?,
    var description: String?,
    var category: String?,
    var wallpaper_path: String?,
    var thumbnail_path: String?,
    var wallpaper_type: Int?,
    var tags: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Same order and null flag for wallpaper_type as AutoChangerWallpapers.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(category)
        out.writeString(wallpaper_path)
        out.writeString(thumbnail_path)
        // A flag int comes first because writeInt cannot carry null: 0 means null, and 1 means a
        // value follows. Example: type 3 writes 1 then 3, while null writes just 0.
        if (wallpaper_type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(wallpaper_type!!)
        }
        out.writeString(tags)
    }

    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        /**
         * Reads the fields in writeToParcel's order; the flag decides whether a second int is read
         * for wallpaper_type.
         */
        override fun createFromParcel(parcel: Parcel): Wallpaper = Wallpaper(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Wallpaper?> = arrayOfNulls(size)
    }
}
