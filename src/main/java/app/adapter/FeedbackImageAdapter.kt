/*
 * Displays picked image Uris as rounded thumbnails, each with a cross button that reports its row
 * position to the listener. The constructor copies imagePaths into images, and every read goes
 * through images. updateImages replaces the list and removeImage drops one entry; both redraw the
 * whole list. The tap alone does not remove anything, because only removeImage changes the list.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class FeedbackImageAdapter(
    val context: Context,
    var imagePaths: List<Uri>,
    @JvmField val listener: OnImageRemoveListener
) :
    RecyclerView.Adapter<FeedbackImageAdapter.FeedbackImageViewHolder>() {
    /**
     * This is the working copy of the Uris, and imagePaths is read only during construction.
     */
    val images: ArrayList<Uri> = arrayListOf()

    init {
        images.clear()
        images.addAll(imagePaths)
    }


    inner class FeedbackImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val removeButton: ImageView = view.findViewById(R.id.cross)

         fun bind(position: Int) {

            // The position is captured at bind time. Every change goes through
            // notifyDataSetChanged, so all rows are rebound and receive current positions.
            removeButton.setOnClickListener {
                listener.onRemove(
                    position
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: FeedbackImageViewHolder,
        @SuppressLint(
            "RecyclerView"
        ) position: Int
    ) {
        // On every bind the rounded background is set and outline clipping is turned on, so the
        // loaded image is cut to that drawable's outline.
        holder.image.background = ContextCompat.getDrawable(context, R.drawable.rounded)
        holder.image.clipToOutline = true
        // A position outside images loads nothing and leaves the image view as it was.
        if (position < images.size && position >= 0) {
            Glide.with(context).asDrawable().load(images[position])
                .into(holder.image)
        }
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackImageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.feedbackitem, parent, false)
        return FeedbackImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * Each position counts as its own view type, so a holder is only reused for the same position;
     * the holder made for position 2 never shows position 0.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun removeImage(position: Int) {
        // removeAt throws IndexOutOfBoundsException when the position is outside images.
        images.removeAt(position)
        notifyDataSetChanged()
    }

    fun updateImages(uris: List<Uri>) {
        images.clear()
        images.addAll(uris)
        notifyDataSetChanged()
    }

    interface OnImageRemoveListener {
        fun onRemove(position: Int)
    }
}
