/*
 * Stores a wallpaper row in the Room table AutoChangerWallpapers and lets it pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, or values land in the wrong fields.
 */
package com.gardevex.wallpaperpro.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key id has no autoGenerate, so it stays 0 unless the caller sets it.
 */
@Keep
@Entity(tableName = "AutoChangerWallpapers")
data class AutoChangerWallpapers(
    @PrimaryKey
    var id:Int = 0,
   var title:String?,
   var description:String?,
   var category:String?,
   var wallpaper_path:String?,
   var thumbnail_path:String?,
  var wallpaper_type:Int?,
   var tags:String?
) : Parcelable {



    override fun describeContents(): Int {
         return 0
     }

     override fun writeToParcel(out: Parcel, flags: Int) {
         out.writeInt(id)
         out.writeString(title)
         out.writeString(description)
         out.writeString(category)
         out.writeString(wallpaper_path)
         out.writeString(thumbnail_path)
         // The nullable type is sent as a flag and then the value: null becomes 0, and type 3
         // becomes 1, 3. createFromParcel reads the flag first to tell which case it has.
         if (wallpaper_type == null) {
             out.writeInt(0)
         } else {
             out.writeInt(1)
             out.writeInt(wallpaper_type!!)
         }
         out.writeString(tags)
     }

     companion object CREATOR : Parcelable.Creator<AutoChangerWallpapers> {
        override fun createFromParcel(parcel: Parcel): AutoChangerWallpapers {
             // The arguments are read in the order that writeToParcel wrote them, including the
             // flag read before wallpaper_type.
             return AutoChangerWallpapers(
                 parcel.readInt(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 if (parcel.readInt() == 0) null else parcel.readInt(),
                 parcel.readString()
             )
         }

         override fun newArray(size: Int): Array<AutoChangerWallpapers?> {
             return arrayOfNulls(size)
         }
     }


}
