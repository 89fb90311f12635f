/*
 * Renders collections as cards with a name, an image count and up to four thumbnail previews, or a
 * placeholder when a collection is empty. setCollections replaces the backing list and redraws
 * every row. onBindViewHolder picks a preview layout from the wallpaper count and passes row taps
 * and more-button taps to the optional listener, along with the row's position. An empty
 * collection at row 0 gets a favorites message. hideActions is read on each bind to show or hide
 * the more button.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ItemCollectionsBinding
import com.bumptech.glide.Glide
import com.gardevex.wallpaperpro.model.Collections
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class CollectionsAdapter : RecyclerView.Adapter<CollectionsAdapter.CollectionViewHolder>() {
    var collections: ArrayList<Collections> = ArrayList()
    @JvmField var listener: CollectionsAdapter.OnCollectionClickListener? = null
    /**
     * Takes effect only on the next bind; changing it does not notify the RecyclerView.
     */
    var hideActions: Boolean = false


    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val collection = collections[position]
        val context = holder.itemView.context
        val binding = holder.binding
        binding.tvName.text = collection.name
        // Counts every wallpaper, though at most four are previewed; for example, 7 wallpapers
        // shows "7 Images" with four thumbnails.
        binding.tvCount.text = "${collection.wallpapers.size} Images"
        binding.collectionsPlaceholder.visibility =
            if (position == 0 && this.collections[position].wallpapers.isEmpty()) View.VISIBLE else View.GONE
        // All four previews are reset to visible, the single image and the placeholder hidden before
        // picking a layout, because a holder can carry state from another row.
        binding.iv1.visibility = View.VISIBLE
        binding.iv2.visibility = View.VISIBLE
        binding.iv3.visibility = View.VISIBLE
        binding.iv4.visibility = View.VISIBLE
        binding.ivSingle.visibility = View.GONE
        binding.collectionsPlaceholder.visibility = View.GONE
        if (collection.wallpapers.isNotEmpty()) {
            // Layout by count: 1 uses only the single large image; 2 fills iv1 and iv3 and hides
            // iv2 and iv4; 3 fills iv1 to iv3 and hides iv4; 4 or more fill all four from the
            // first four wallpapers.
            when (collection.wallpapers.size) {
                1 -> {
                    binding.iv1.visibility = View.GONE
                    binding.iv2.visibility = View.GONE
                    binding.iv3.visibility = View.GONE
                    binding.iv4.visibility = View.GONE
                    binding.ivSingle.visibility = View.VISIBLE
                    // Every thumbnail is requested at 200 by 200 pixels rather than at the view's
                    // own size.
                    Glide.with(context)
                        .load(collection.wallpapers[0].thumbnail_path)
                        .override(200, 200)
                        .into(binding.ivSingle)
                }
                2 -> {
                    binding.iv2.visibility = View.GONE
                    binding.iv4.visibility = View.GONE
                    Glide.with(context)
                        .load(collection.wallpapers[0].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv1)
                    Glide.with(context)
                        .load(collection.wallpapers[1].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv3)
                }
                3 -> {
                    binding.iv4.visibility = View.GONE
                    Glide.with(context)
                        .load(collection.wallpapers[0].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv1)
                    Glide.with(context)
                        .load(collection.wallpapers[1].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv2)
                    Glide.with(context)
                        .load(collection.wallpapers[2].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv3)
                }
                else -> {
                    Glide.with(context)
                        .load(collection.wallpapers[0].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv1)
                    Glide.with(context)
                        .load(collection.wallpapers[1].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv2)
                    Glide.with(context)
                        .load(collection.wallpapers[2].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv3)
                    Glide.with(context)
                        .load(collection.wallpapers[3].thumbnail_path)
                        .override(200, 200)
                        .into(binding.iv4)
                }
            }
        } else {
            // For an empty collection, all previews are hidden and the placeholder takes their
            // place.
            binding.iv1.visibility = View.GONE
            binding.iv2.visibility = View.GONE
            binding.iv3.visibility = View.GONE
            binding.iv4.visibility = View.GONE
            binding.collectionsPlaceholder.visibility = View.VISIBLE
            // Only row 0 gets the favorites icon and the "no favorites" text; other rows clear them.
            if (position == 0) {
                binding.ivNoItem.setImageResource(R.drawable.ic_set_as_wallpaper)
                binding.tvNoItem.text = context.getString(R.string.no_favorites_added)
            } else {
                binding.ivNoItem.setImageDrawable(null)
                binding.tvNoItem.text = null
            }
        }

        // position is captured when the row is bound, so the listener gets the index the row had
        // at its last bind.
        holder.itemView.setOnClickListener {
            listener?.onCollectionClick(position, collection)
        }

        binding.ivMore.setOnClickListener {
            listener?.onCollectionActionClick(it, position, collection)
        }
        if (hideActions) {
            binding.ivMore.visibility = View.GONE
        } else {
            binding.ivMore.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val binding = ItemCollectionsBinding.inflate(LayoutInflater.from(parent.context))

        return CollectionViewHolder(binding)
    }

    /**
     * Replaces the whole list and redraws every row; an empty list leaves the adapter with no
     * rows.
     */
    fun setCollections(list: List<Collections>) {
        collections.clear()
        collections.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = collections.size

    class CollectionViewHolder(val binding: ItemCollectionsBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnCollectionClickListener {
        fun onCollectionClick(position: Int, collections: Collections)
        /**
         * it receives the more-button view that was tapped.
         */
        fun onCollectionActionClick(it: View?, position: Int, collections: Collections)
    }
}
