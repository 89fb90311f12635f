/*
 * Shows a list of double-wallpaper categories, each row showing the category name and holding its
 * own nested DoubleWallpaperAdapter of that category's wallpapers. The owner fills items and sets
 * categoryListener. A tap in a nested row goes from DoubleWallpaperAdapter's listener to
 * categoryListener.onDataClick with the tapped Doublewallpaper.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.RowItemDoubleWallpaperBaseBinding
import com.gardevex.wallpaperpro.model.doublewallpaper.Data
import com.gardevex.wallpaperpro.model.doublewallpaper.Doublewallpaper

class DoubleCategoryAdapter : RecyclerView.Adapter<DoubleCategoryAdapter.DoubleCategoryViewHolder>() {

    /**
     * Rows are read from this list by position, and nothing in this class notifies RecyclerView
     * when its contents change.
     */
    var items = arrayListOf<Data>()
    var categoryListener: OnCategoryClickListener? = null

    class DoubleCategoryViewHolder(val binding: RowItemDoubleWallpaperBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setItem(items: Data) = with(binding) {
            holderDoubleCategory.text = items.name
        }
    }

    interface OnCategoryClickListener {
        fun onDataClick(wallpaper: Doublewallpaper)
    }

    // Inflate the layout for each list row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoubleCategoryViewHolder =
        DoubleCategoryViewHolder(
            RowItemDoubleWallpaperBaseBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    // Bind the data to the item
    override fun onBindViewHolder(holder: DoubleCategoryViewHolder, position: Int) {
        val item = items[position]
        holder.setItem(item)
        with(holder) {
            // Each bind builds a fresh nested adapter and refills it from item.doublewallpapers,
            // so a null list gives an empty inner row.
            val wallpaperAdapter by lazy { DoubleWallpaperAdapter() }
            wallpaperAdapter.apply {
                this.items.clear()
                this.items.addAll(item.doublewallpapers?.toMutableList() ?: emptyList())
                notifyDataSetChanged()
            }
            binding.holderDoubleRv.adapter = wallpaperAdapter
            // The inner position is dropped and only the Doublewallpaper is passed on; while
            // categoryListener is null a tap does nothing.
            wallpaperAdapter.listener = object : DoubleWallpaperAdapter.OnWallpaperClickListener {
                override fun onWallpaperClick(position: Int, doublewallpaper: Doublewallpaper) {
                    categoryListener?.onDataClick(doublewallpaper)
                }
            }
        }
    }

    // Return the size of  the Recycle View
    override fun getItemCount(): Int {
        return items.size
    }
}
