/*
 * Shows categories as rows with a name and a centre-cropped thumbnail loaded through Glide, and
 * reports the tapped row's category to an optional listener. The owner sets categories and
 * listener directly, and assigning a new list does not notify the RecyclerView by itself.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ItemCategoriesListBinding
import com.bumptech.glide.Glide
import com.gardevex.wallpaperpro.model.Categories

class CategoriesAdapter : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {
    var categories: List<Categories> = ArrayList()
    @JvmField var listener: CategoriesAdapter.OnCategoryClickListener? = null

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val categoryItem = categories[position]
        holder.binding.tvCategory.text = categoryItem.name
        Glide.with(holder.itemView.context)
            .load(categoryItem.thumbnail)
            .centerCrop()
            .into(holder.binding.ivThumbnail)

        // The listener is read when the row is tapped, not at bind time, so a listener set after
        // binding still gets clicks; with no listener the tap does nothing.
        holder.itemView.setOnClickListener {
            listener?.onCategoryClick(categoryItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoriesListBinding.inflate(LayoutInflater.from(parent.context))
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int = categories.size

    class CategoryViewHolder(val binding: ItemCategoriesListBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnCategoryClickListener {
        fun onCategoryClick(category: Categories)
    }
}
