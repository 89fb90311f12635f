/*
 * Shows a grid of Wallpaper thumbnails with an optional type badge, an optional native ad cell at
 * position 3, and a multi-select mode whose state is published through LiveData. The caller loads
 * data with setWallpapers and sets options with setAdEnabled, setSelectionEnabled and
 * setWallpaperClickListener. onBindViewHolder reads selectionMode, categoryHidden and
 * selectedWallpapers on every bind, so the methods that change them end with notifyDataSetChanged.
 * Selection works like this: selectWallpaper toggles one item, then enabledSelectState posts
 * allSelectedLive and deleteEnabledLive; setSelectionMode(false) clears the selection;
 * deleteSelected removes the selected items from the list.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import advertisement.NativeAdLoader
import com.bumptech.glide.Glide
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ItemAdBinding
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperItemBinding

class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var wallpapers: ArrayList<Wallpaper> = ArrayList()
    @JvmField var wallpaperClickListener: OnWallpaperClickListener? = null
    /**
     * Membership is tested with contains and remove, so selection depends on Wallpaper's equals.
     */
    @JvmField var selectedWallpapers: ArrayList<Wallpaper> = ArrayList()
    /**
     * When true, badges and gradients are hidden and no long-press listener is attached.
     */
    var categoryHidden: Boolean=false
    @JvmField var selectionMode: Boolean = false
    val isSelectionMode get() = selectionMode
    /**
     * Within this class it is only ever set, to false, when selection mode is turned off.
     */
    @JvmField var selectionModeLive: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Both this and deleteEnabledLive are updated with postValue, so observers receive the new
     * value on a later main-thread pass and not immediately.
     */
    @JvmField var allSelectedLive: MutableLiveData<Boolean?> = MutableLiveData(false)
    @JvmField var deleteEnabledLive: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Together with categoryHidden being false, this decides whether rows get a long-press
     * listener.
     */
    private var selectionEnabled: Boolean = false
    /**
     * Created on the first ad bind, using that holder's context, and then reused for later ad
     * binds.
     */
    private var nativeAdManager: NativeAdLoader? = null
    private var adEnabled =false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns AD_VIEW_TYPE only at position 3 and only while ads are enabled.
        if (viewType == AD_VIEW_TYPE) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemAdBinding.inflate(inflater, null, false)
            return AdViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = WallpaperItemBinding.inflate(inflater)
            return WallpaperViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.i("TAG", "getDataFromServer: $position, $selectionMode")
        try {
            if (holder is AdViewHolder) {
                if (nativeAdManager == null) {
                    nativeAdManager = NativeAdLoader(holder.itemView.context)

                }
                // Each bind passes both ad containers and the ad unit string from resources; the
                // completion lambda is empty.
                nativeAdManager?.loadSingleAd(
                    holder.adBinding.parentNativeContainer,
                    holder.adBinding.admobNativeContainer,
                    holder.itemView.context.getString(R.string.native_wallpapers)
                ) {

                }
            } else {
                if (holder is WallpaperViewHolder) {
                    val wallpaper = wallpapers[position]
                    // Falls back to the full wallpaper_path when there is no thumbnail path.
                    val url: String? =
                        if (wallpaper.thumbnail_path != null) wallpaper.thumbnail_path else wallpaper.wallpaper_path
                    // The badge shows only when categoryHidden is false, selection mode is off,
                    // and wallpaper_type is 2, 3, 4, 5, 7 or 8, each with its own drawable.
                    // Example: type 6 or a null type hides both the badge and the gradient.
                    if (!categoryHidden) {
                        if (!selectionMode) {
                            // Set visible first because a recycled holder may have hidden them on
                            // an earlier bind.
                            holder.binding.holderImageCat.visibility = View.VISIBLE
                            holder.binding.gradient.visibility = View.VISIBLE
                            if (wallpaper.wallpaper_type != null && wallpaper.wallpaper_type == 2) {
                                holder.binding.holderImageCat.setImageDrawable(
                                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.cat_live)
                                )
                            } else if (wallpaper.wallpaper_type != null && wallpaper.wallpaper_type == 3) {
                                holder.binding.holderImageCat.setImageDrawable(
                                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.cat_3d)
                                )
                            } else if (wallpaper.wallpaper_type != null && wallpaper.wallpaper_type == 4) {
                                holder.binding.holderImageCat.setImageDrawable(
                                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.cat_panorama)
                                )
                            } else if (wallpaper.wallpaper_type != null && wallpaper.wallpaper_type == 5) {
                                holder.binding.holderImageCat.setImageDrawable(
                                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.cat_gif)
                                )
                            } else if (wallpaper.wallpaper_type != null && wallpaper.wallpaper_type == 7) {
                                holder.binding.holderImageCat.setImageDrawable(
                                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.cat_ai)
                                )
                            } else if (wallpaper.wallpaper_type != null && wallpaper.wallpaper_type == 8) {
                                holder.binding.holderImageCat.setImageDrawable(
                                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.cat_edgelight)
                                )
                            } else {
                                holder.binding.holderImageCat.visibility = View.GONE
                                holder.binding.gradient.visibility = View.GONE
                            }
                        } else {
                            holder.binding.holderImageCat.visibility = View.GONE
                            holder.binding.gradient.visibility = View.GONE
                        }
                    } else {
                        holder.binding.holderImageCat.visibility = View.GONE
                        holder.binding.gradient.visibility = View.GONE
                    }
                    Glide.with(holder.itemView.context).load(url).dontAnimate().centerCrop()
                        .into(holder.binding.wallpaperImage)
                    // The ad area inside a wallpaper row is always hidden; ads use their own view
                    // type.
                    holder.binding.adsWallpapers.visibility = View.GONE
                    holder.binding.itemCheckbox.visibility =
                        if (selectionMode) View.VISIBLE else View.GONE
                    // The selected state follows membership even while the checkbox is hidden.
                    holder.binding.itemCheckbox.isSelected = selectedWallpapers.contains(wallpaper)
                    if (selectionMode) holder.binding.holderImageCat.visibility = View.GONE
                    // A tap opens the wallpaper, or in selection mode toggles it.
                    holder.itemView.setOnClickListener(WallpaperClickListener(this, position, wallpaper, holder))
                    // Derived from the binding object's hash, so it stays the same every time this
                    // holder is bound again.
                    holder.binding.wallpaperImage.transitionName = holder.binding.hashCode().toString()
                    if (selectionEnabled && !categoryHidden) {
                        holder.itemView.setOnLongClickListener(WallpaperLongClickListener(this, wallpaper))
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (ignored: OutOfMemoryError) {
        }
    }

    /**
     * Turning the mode off clears the selection and sets selectionModeLive to false. Turning it on
     * leaves both unchanged. It uses `.value`, so it must be called on the main thread.
     */
    fun setSelectionMode(enabled: Boolean) {
        if (!enabled) {
            selectionModeLive.value = false
            selectedWallpapers.clear()
        }
        selectionMode = enabled
        notifyDataSetChanged()
    }

    /**
     * Toggles membership. Example: tapping an item once adds it and tapping it again removes it;
     * the LiveData then reflects the new count.
     */
    fun selectWallpaper(wallpaper: Wallpaper) {
        if (selectedWallpapers.contains(wallpaper)) {
            selectedWallpapers.remove(wallpaper)
        } else {
            selectedWallpapers.add(wallpaper)
        }
        enabledSelectState()
        notifyDataSetChanged()
    }

    fun enabledSelectState() {
        // Compares sizes only. Example: 5 selected of 5 posts true. An empty list with nothing
        // selected also posts true here, while deleteEnabledLive posts false.
        if (selectedWallpapers.size == wallpapers.size) {
            allSelectedLive.postValue(true)
        } else {
            allSelectedLive.postValue(false)

        }
        if (selectedWallpapers.isNotEmpty()) {
            deleteEnabledLive.postValue(true)
        } else {
            deleteEnabledLive.postValue(false)
        }
    }

    /**
     * Leaves selectedWallpapers as it is and posts nothing to the LiveData; it only shrinks the
     * list and redraws.
     */
    fun deleteSelected() {
        for (wallpaper in selectedWallpapers) {
            wallpapers.remove(wallpaper)
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        // Adds only the missing items, so calling this twice creates no duplicates. It does not
        // post to allSelectedLive or deleteEnabledLive.
        for (w in wallpapers) {
            if (!selectedWallpapers.contains(w)) selectedWallpapers.add(w)
        }
        notifyDataSetChanged()
    }

    fun setWallpapers(list: List<Wallpaper>) {
        Log.i("getDataFromServer2", "set SingleWallpaper: " + list.size)
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // are not shown. The selection is not cleared.
        this.wallpapers.clear()
        this.wallpapers.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The ad cell takes the place of the item at position 3 rather than adding an extra row.
        return wallpapers.size
    }

    internal class WallpaperViewHolder(@JvmField var binding: WallpaperItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    internal class AdViewHolder(var adBinding: ItemAdBinding) :
        RecyclerView.ViewHolder(
            adBinding.getRoot()
        )

    /**
     * Affects only rows bound after this call, because it does not notify.
     */
    fun setSelectionEnabled(selectionEnabled: Boolean) {
        this.selectionEnabled = selectionEnabled
    }

    fun setWallpaperClickListener(wallpaperClickListener: OnWallpaperClickListener?) {
        this.wallpaperClickListener = wallpaperClickListener
    }
    /**
     * Normal rows use their own position as view type, so holders are never shared between
     * positions. AD_VIEW_TYPE must stay outside the range of positions.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: with ads enabled, position 3 returns 10000 and position 2 returns 2; with ads
        // disabled, position 3 returns 3.
        return if (position == 3 && adEnabled) {
            AD_VIEW_TYPE //  ad_list ad
        } else {
            position // normal view
        }
    }
    /**
     * Does not notify, so rows that are already bound keep their current view type until the next
     * redraw.
     */
    fun setAdEnabled(adEnabled: Boolean) {
        this.adEnabled = adEnabled
    }
    interface OnWallpaperClickListener {
        fun onWallpaperClick(position: Int, wallpaper: Wallpaper, view: View)
    }

    companion object {
        private const val AD_VIEW_TYPE = 10000
    }
}
