/*
 * Shows each collection as a row with its name and a preview built from its wallpapers'
 * thumbnails, and passes row taps to an optional listener. The caller fills the public
 * `collections` list and sets `clickListener`, either directly or through setClickListener.
 * getItemCount and onBindViewHolder both read that list by position. The preview is chosen from
 * the wallpaper count: one large image, a grid of two, three or four cells, or a placeholder when
 * there are none.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardevex.wallpaperpro.model.Collections
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ItemCollectionBinding

class CollectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nothing in this adapter edits this list or calls notify, so code that replaces or changes it
     * must notify the adapter itself.
     */
    @JvmField var collections: ArrayList<Collections> = ArrayList()
    @JvmField var clickListener: OnCollectionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The binding is inflated without a parent and not attached; the RecyclerView attaches the
        // returned holder's root when it lays the row out.
        val binding = ItemCollectionBinding.inflate(inflater, null, false)
        return CollectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val collection = collections[position]
        // The cast holds because onCreateViewHolder returns a CollectionViewHolder for every view
        // type.
        val collectionViewHolder = holder as CollectionViewHolder
        val context = collectionViewHolder.itemView.context
        collectionViewHolder.binding.holderCollectionName.setText(collection.name)
        // Holders are recycled, so the four grid cells, the single image and the placeholder are
        // reset here before the size checks hide the cells they don't need.
        collectionViewHolder.binding.iv1.visibility = View.VISIBLE
        collectionViewHolder.binding.iv2.visibility = View.VISIBLE
        collectionViewHolder.binding.iv3.visibility = View.VISIBLE
        collectionViewHolder.binding.iv4.visibility = View.VISIBLE
        collectionViewHolder.binding.ivNoItem.visibility = View.GONE
        collectionViewHolder.binding.ivSingle.visibility = View.GONE

        if (collection.wallpapers.isNotEmpty()) {
            // Example: with 2 wallpapers iv2 and iv4 are hidden, so the thumbnails go into iv1 and
            // iv3; with 3 only iv4 is hidden; with 5 or more only the first four are shown.
            when (collection.wallpapers.size) {
                1 -> {
                    collectionViewHolder.binding.iv1.visibility = View.GONE
                    collectionViewHolder.binding.iv2.visibility = View.GONE
                    collectionViewHolder.binding.iv3.visibility = View.GONE
                    collectionViewHolder.binding.iv4.visibility = View.GONE
                    collectionViewHolder.binding.ivSingle.visibility = View.VISIBLE
                    // override(100, 100) fixes the decoded thumbnail size at 100x100 whatever the
                    // view's measured size.
                    Glide.with(context).load(collection.wallpapers[0].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.ivSingle)
                }
                2 -> {
                    collectionViewHolder.binding.iv2.visibility = View.GONE
                    collectionViewHolder.binding.iv4.visibility = View.GONE
                    Glide.with(context).load(collection.wallpapers[0].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv1)
                    Glide.with(context).load(collection.wallpapers[1].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv3)
                }
                3 -> {
                    collectionViewHolder.binding.iv4.visibility = View.GONE
                    Glide.with(context).load(collection.wallpapers[0].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv1)
                    Glide.with(context).load(collection.wallpapers[1].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv2)
                    Glide.with(context).load(collection.wallpapers[2].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv3)
                }
                else -> {
                    Glide.with(context).load(collection.wallpapers[0].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv1)
                    Glide.with(context).load(collection.wallpapers[1].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv2)
                    Glide.with(context).load(collection.wallpapers[2].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv3)
                    Glide.with(context).load(collection.wallpapers[3].thumbnail_path)
                        .override(100, 100)
                        .into(collectionViewHolder.binding.iv4)
                }
            }
        } else {
            // With an empty wallpaper list no image is loaded; the grid cells are hidden and only
            // the placeholder shows.
            collectionViewHolder.binding.iv1.visibility = View.GONE
            collectionViewHolder.binding.iv2.visibility = View.GONE
            collectionViewHolder.binding.iv3.visibility = View.GONE
            collectionViewHolder.binding.iv4.visibility = View.GONE
            collectionViewHolder.binding.ivNoItem.visibility = View.VISIBLE
        }

        // The lambda reads clickListener when the row is tapped, so a listener set after binding
        // still receives taps, and a null listener makes taps do nothing. It passes the bound
        // Collections object, not the position.
        collectionViewHolder.binding.root.setOnClickListener { clickListener?.onCollectionClick(collection) }
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    /**
     * Has the same effect as assigning the public field directly.
     */
    fun setClickListener(onCollectionClickListener: OnCollectionClickListener?) {
        this.clickListener = onCollectionClickListener
    }

    internal class CollectionViewHolder(var binding: ItemCollectionBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    /**
     * The callback receives the Collections object of the tapped row.
     */
    interface OnCollectionClickListener {
        fun onCollectionClick(collections: Collections)
    }
}
