/*
 * Lists the double wallpapers of one category, loading each pair's front and back thumbnails with
 * Glide into two images per row. DoubleCategoryAdapter clears and refills items on every bind,
 * then assigns listener. A tap on a row reports the row's adapter position and its Doublewallpaper
 * to that listener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardevex.wallpaperpro.model.doublewallpaper.Doublewallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.RowItemDoubleWallpaperBinding

class DoubleWallpaperAdapter() :
    RecyclerView.Adapter<DoubleWallpaperAdapter.DoubleWallpaperViewHolder>() {

    var items = arrayListOf<Doublewallpaper>()

    class DoubleWallpaperViewHolder(val binding: RowItemDoubleWallpaperBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setItem(doublewallpaper: Doublewallpaper) = with(binding) {
            // The safe calls turn a missing wallpapers, front_wallpaper or back_wallpaper into a
            // null model for Glide instead of throwing.
            Glide.with(root.context).load(doublewallpaper.wallpapers?.front_wallpaper?.thumbnail_path)
                .centerCrop()
                .into(holderDoubleImg1)
            Glide.with(root.context).load(doublewallpaper.wallpapers?.back_wallpaper?.thumbnail_path)
                .centerCrop()
                .into(holderDoubleImg2)
        }
    }

    /**
     * While this is null, taps on rows do nothing.
     */
    var listener: OnWallpaperClickListener? = null

    interface OnWallpaperClickListener {
        fun onWallpaperClick(position: Int, wallpaper: Doublewallpaper)
    }

    // Inflate the layout for each list row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoubleWallpaperViewHolder =
        DoubleWallpaperViewHolder(
            RowItemDoubleWallpaperBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    // Bind the data to the item
    override fun onBindViewHolder(holder: DoubleWallpaperViewHolder, position: Int) {
        val item = items[position]
        holder.setItem(item)
        with(holder) {
            // The divider is hidden after the last row
            binding.holderDiv.isVisible = position != items.size - 1
            // adapterPosition is read when the tap happens, so it follows the holder's current
            // place, while item is the one captured at bind time.
            itemView.setOnClickListener {
                listener?.onWallpaperClick(
                    adapterPosition,
                    item
                )
            }
        }
    }

    // Return the size of  the Recycle View
    override fun getItemCount(): Int {
        return items.size
    }
}
