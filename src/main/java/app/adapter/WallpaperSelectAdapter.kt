/*
 * Shows wallpaper thumbnails and lets the user pick several of them. The picked wallpapers live in
 * the companion's selectedWallpapers, which every instance shares. Each instance's selectionMode
 * decides whether a bind shows the check marker or the category overlay, and whether a tap toggles
 * or removes. Each row's tap runs a ToggleSelectionAction, which edits the lists and LiveData
 * directly. setWallpapers replaces the content and rebinds.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ItemWallpaperBinding
import app.click.ThrottledClickListener

class WallpaperSelectAdapter() : RecyclerView.Adapter<WallpaperSelectAdapter.WallpaperViewHolder>() {

    class WallpaperViewHolder(val binding: ItemWallpaperBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * ToggleSelectionAction also removes entries from this list directly, without going through
     * setWallpapers.
     */
    var wallpapers: ArrayList<Wallpaper> = arrayListOf()

    fun setWallpapers(wallpapers:List<Wallpaper>){
        Log.i("getDataFromServer", "set SingleWallpaper: ${wallpapers.size}")
        this.wallpapers.clear()
        this.wallpapers.addAll(wallpapers)
        notifyDataSetChanged()
    }

    // Selection state shared by all adapter instances
    companion object {
        @JvmField val selectedWallpapers = arrayListOf<Wallpaper>()
        val selectionChangedLiveData = MutableLiveData(false)
        val allSelectedGlobalLiveData = MutableLiveData(false)
    }

    /**
     * Read only during bind, so rows show or hide the checkbox only after a rebind.
     */
    var selectionMode = false

    /**
     * Each position gets its own view type, so a recycled holder is only rebound to the position
     * it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    val isSelectingLiveData = MutableLiveData(false)
    val allSelectedLiveData = MutableLiveData(false)

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val wallpaper = wallpapers[position]
        // Falls back to the full wallpaper path when there is no thumbnail.
        val item = wallpaper.thumbnail_path ?: wallpaper.wallpaper_path
        Log.i("TAG", "getDataFromServer: $item, $selectionMode")

        holder.binding.apply {
            holderImageCat.visibility = View.GONE
            gradient.visibility = View.GONE

            Glide.with(holder.itemView.context)
                .load(item)
                .override(500, 500)
                .centerCrop()
                .into(image)

            checkbox.visibility = View.GONE
            itemCheckbox.visibility = if (selectionMode) View.VISIBLE else View.GONE
            // The checked state comes from the shared list, so a wallpaper selected through
            // another adapter instance shows as checked here too.
            itemCheckbox.isSelected = selectedWallpapers.contains(wallpaper)
            holderImageCat.visibility = if (!selectionMode) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener(
                ThrottledClickListener(
                    700, ToggleSelectionAction(
                        this@WallpaperSelectAdapter,
                        wallpaper,
                        position,
                        holder
                    )
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val binding = ItemWallpaperBinding.inflate(LayoutInflater.from(parent.context))
        return WallpaperViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return wallpapers.size
    }
}
