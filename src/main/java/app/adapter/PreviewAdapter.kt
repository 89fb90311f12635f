/*
 * Builds the preview pages for a list of Wallpaper items, choosing one of three layouts per item:
 * a looping video, a still or GIF image, or a native ad slot. getItemViewType maps each item's
 * wallpaper_type to a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Video playback is not started on bind; each attach of a video holder
 * builds a new ExoPlayer and keeps it in player, and each detach stops and releases the player the
 * view holds. Taps and loaded ad images are passed out through previewListener, which must be set
 * for any of these callbacks to reach the owner.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import advertisement.NativeAdForwarder
import advertisement.NativeAdForwarderAlt
import advertisement.RecyclerNativeAdLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ItemPreviewViewpagerBinding
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ItemVideoPreviewViewpagerBinding
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.RowItemAdBinding
import com.google.android.gms.ads.nativead.NativeAd
import jp.wasabeef.glide.transformations.BlurTransformation

class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Star-projected list whose elements are cast to Wallpaper at each read; getItemViewType
     * catches a failed cast or index and falls back to the image type.
     */
    var items: ArrayList<*> = ArrayList<Any>()
    /**
     * Reset to null at the start of each video attach and set to the new player after play(), so
     * it holds the player from the most recent attach; detach releases the view's player but does
     * not clear this field.
     */
    var player: ExoPlayer? = null
    var previewListener: PreviewListener? = null


    /**
     * onWallpaperSelected fires on a tap on a video or image page; onDrawableReady fires when a
     * native ad finishes loading, with its main image or null.
     */
    interface PreviewListener {
        fun onWallpaperSelected(wallpaper: Wallpaper)
        fun onDrawableReady(drawable: Drawable?)
    }

    /**
     * Type 2 gives view type 2 (video), type 44 gives 6 (ad), and every other value, including
     * null, gives 1 (image); for example a GIF with type 5 returns 1 and is drawn by
     * ImageViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if ((items[position] as Wallpaper).wallpaper_type != null && (items[position] as Wallpaper).wallpaper_type == 2) {
                2
            } else {
                if ((items[position] as Wallpaper).wallpaper_type != null && (items[position] as Wallpaper).wallpaper_type == 44) {
                    6
                } else {
                    1
                }
            }
        } catch (e: Exception) {
            1
        }
    }

    /**
     * Playback follows attach rather than bind, so only a page that is on screen gets a player,
     * and every attach builds a fresh one because detach releases the last.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        Log.i("EXO_TAG", "onViewAttachedToWindow: ")
        if (holder is VideoViewHolder) {

            // play the exoplayer here
            val item = items[holder.getAdapterPosition()] as Wallpaper
            // logic to play media using ExoPlayer
            player = null
            // The indicator stays up until VideoPlayerListener sees STATE_READY or an error.
            holder.videoBinding.holderProgress.setVisibility(View.VISIBLE)

            val builder = ExoPlayer.Builder(holder.itemView.context)
            val exoPlayer = builder.build()

            // Associate the player with the player view
            holder.videoBinding.exoplayerview.setPlayer(exoPlayer)

            // Prepare and start playing the media
            val mediaItem = MediaItem.fromUri(item.wallpaper_path.toString())
            exoPlayer.setMediaItem(mediaItem)
            // REPEAT_MODE_ALL restarts the single media item when it ends, so the preview loops.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
            exoPlayer.addListener(VideoPlayerListener(holder))
            exoPlayer.play()
            // Keep a reference to the current player
            player = exoPlayer

        }
    }

    /**
     * Releasing here frees the player that the matching attach created; the view keeps its
     * reference, but the next attach swaps in a new player.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            // stop the exo player
            holder.videoBinding.exoplayerview.player?.stop()
            holder.videoBinding.exoplayerview.player?.release()
        }
        Log.i("EXO_TAG", "onViewDetachedFromWindow: ")
    }

    /**
     * The view type values must match those returned by getItemViewType: 2 for video, 6 for ad,
     * and any other value for image.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            return VideoViewHolder(
                ItemVideoPreviewViewpagerBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_video_preview_viewpager, parent, false)
                )
            )
        }
        else if (viewType == 6) {
            return AdViewHolder(
                RowItemAdBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.row_item_ad, parent, false))
            )
        }
        else {
            return ImageViewHolder(
                ItemPreviewViewpagerBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_preview_viewpager, parent, false)
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder's class, set by onCreateViewHolder from the view type, picks the branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdViewHolder) {

            // ------------------ ADMOB SECTION ------------------
            val nativeAdLoader = RecyclerNativeAdLoader(holder.itemView.context)
            // The lambda hands the ad's main image to the listener; if the ad or its media content
            // is null it passes null, and with no listener set the result is dropped.
            val nativeAdCallback = NativeAdForwarder { nativeAd: NativeAd? ->
                previewListener?.let {
                    it.onDrawableReady(nativeAd?.mediaContent?.mainImage)
                }
            }
            Log.i("SingleAdsStatus", "called 2")
            Log.i("SingleAdsStatus", "called 3")
            Log.i("SingleAdsStatus", "called 4")
            // A new loader and request are made on each bind of an ad holder, using the two ad
            // container views, the value 70 and the ad unit id from R.string.native_preview.
            nativeAdLoader.loadRecyclerAd(
                holder.adBinding.container.parentNativeContainer,
                holder.adBinding.container.admobNativeContainer,
                70,
                holder.itemView.context.getString(R.string.native_preview),
                NativeAdForwarderAlt(nativeAdCallback)
            )

        }
        else if (holder is VideoViewHolder) {

            val item = items[position] as Wallpaper
            Log.i("EXO_TAG", "onBindViewHolder: Links ${item.wallpaper_path}")
            if (item.wallpaper_type!= null && item.wallpaper_type== 2) {
                holder.videoBinding.holderVideoCat.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.cat_live
                    )
                )
            }
            else {
                holder.videoBinding.holderVideoCat.visibility = View.GONE
            }
            // Set again on each bind so the closure holds the item at the current position rather
            // than the one from an earlier bind of this recycled holder.
            holder.itemView.setOnClickListener {
                previewListener?.onWallpaperSelected(item)
            }
        }
        else if (holder is ImageViewHolder) {
            val item = items[position] as Wallpaper
            // Only the types listed get a badge. Every other type, including null, hides both the
            // badge and the gradient, so a recycled holder shows them again first.
            holder.binding.holderImageCat.visibility = View.VISIBLE
            holder.binding.gradient.visibility = View.VISIBLE
            when (item.wallpaper_type) {
                2 -> {  // LIVE TYPE WALLPAPER
                    holder.binding.holderImageCat.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.cat_live
                        )
                    )
                }

                3 -> {  // 3D STATUS
                    holder.binding.holderImageCat.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.cat_3d
                        )
                    )
                }

                4 -> {  // 360 STATUS
                    holder.binding.holderImageCat.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.cat_panorama
                        )
                    )
                }

                5 -> {  // GIF STATUS
                    holder.binding.holderImageCat.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.cat_gif
                        )
                    )
                }

                7 -> {  // AI STATUS
                    holder.binding.holderImageCat.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.cat_ai
                        )
                    )
                }

                8 -> {  // EDGE LIGHT STATUS
                    holder.binding.holderImageCat.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.cat_edgelight
                        )
                    )
                }

                else -> {
                    holder.binding.holderImageCat.visibility = View.GONE
                    holder.binding.gradient.visibility = View.GONE
                }
            }

            // GIFs load with asGif, hide the progress indicator and skip the thumbnail. The other
            // branch shows progress, and ImageLoadCallback hides it.
            if (item.wallpaper_type != null && item.wallpaper_type == 5) {
                holder.binding.imageHolderProgress.visibility = View.GONE
                Glide.with(holder.itemView.context)
                    .asGif()
                    .load(item.wallpaper_path)
                    .into(holder.binding.mainImage)
            }
            else {
                holder.binding.imageHolderProgress.visibility = View.VISIBLE

                // The full image is capped at 1600 by 1600; until it arrives, thumbnail_path is
                // shown blurred with radius 20 after downsampling by 3, and dontAnimate swaps it
                // in without a crossfade. The listener is on the main request only, so progress
                // hides when the full image succeeds or fails, not when the thumbnail appears.
                Glide.with(holder.itemView.context)
                    .load(item.wallpaper_path)
                    .override(1600, 1600)
                    .thumbnail(
                        Glide.with(holder.itemView.context)
                            .load(item.thumbnail_path)
                            .transform(BlurTransformation(20, 3))
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(ImageLoadCallback(holder))
                    .dontAnimate()
                    .into(holder.binding.mainImage)
            }

            // The tap on the item view reports this bind's item.
            holder.itemView.setOnClickListener {
                previewListener?.onWallpaperSelected(item)
            }
        }
    }

        /**
         * Each holder exposes its binding so onBindViewHolder and the listeners can reach the
         * views.
         */
        class VideoViewHolder(val videoBinding: ItemVideoPreviewViewpagerBinding) :
        RecyclerView.ViewHolder(videoBinding.root); class ImageViewHolder(val binding: ItemPreviewViewpagerBinding) :
        RecyclerView.ViewHolder(binding.root); class AdViewHolder(val adBinding: RowItemAdBinding) :
        RecyclerView.ViewHolder(adBinding.root)

    /**
     * Both callbacks hide the progress indicator and return false, so Glide still does its default
     * handling and sets the loaded image, or the failure result, on the target.
     */
    class ImageLoadCallback(val holder: ImageViewHolder) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            holder.binding.imageHolderProgress.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            holder.binding.imageHolderProgress.visibility = View.GONE
            return false
        }

    }

    /**
     * Built only in onViewAttachedToWindow with a VideoViewHolder, which the casts below depend
     * on.
     */
    class VideoPlayerListener(private val holder: RecyclerView.ViewHolder) : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            // Handle player state changes
            Log.i("EXO_TAG", "onPlayerStateChanged: $state")
            // Only STATE_READY has an effect; idle, buffering and ended states leave the indicator
            // as it is.
            when (state) {
                Player.STATE_READY -> {
                    // Player is ready, hide the loading indicator
                    (holder as VideoViewHolder).videoBinding.holderProgress.visibility = View.GONE
                }
            }
        }

        /**
         * An error hides the indicator so it does not spin forever; nothing here retries or
         * releases the player, which detach still releases.
         */
        override fun onPlayerError(error: PlaybackException) {
            // Handle player errors
            Log.i("EXO_TAG", "onPlayerError: ${error.message}")
            (holder as VideoViewHolder).videoBinding.holderProgress.visibility = View.GONE
        }
    }
}
