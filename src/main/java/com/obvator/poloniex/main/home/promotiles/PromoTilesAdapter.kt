/*
 * Feeds a RecyclerView of promotional image tiles. setData pads the incoming list with a copy of
 * the last tile in front and a copy of the first tile at the end, diffs it against the current
 * items by image and link, then swaps the list in and dispatches the changes. Each bound holder
 * loads its tile image with Glide and reports the drawable, or null on failure, with its bound
 * position to imageLoadCallback. Tapping the image pushes a PageClicked event into clicks.
 */
package com.obvator.poloniex.main.home.promotiles

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velrivex.poloniex.domain.model.PromoTile
import com.obvator.poloniex.databinding.PromoTileItemBinding
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import io.reactivex.processors.PublishProcessor

class PromoTilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the padded list from setData, so positions sent through clicks and imageLoadCallback
     * index this list, not the caller's list.
     */
    var items: List<PromoTile> = emptyList()
    /**
     * Receives a PageClicked event from every bound tile; subscribers get only events emitted
     * after they subscribe.
     */
    val clicks = PublishProcessor.create<Any>()
    /**
     * When null, image load results are dropped.
     */
    var imageLoadCallback: CallbackDispatcher? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(PromoTileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position], position)
    }

    fun setData(value: List<PromoTile>) {
        // Wrap the tiles with the last one in front and the first one at the end.
        val diffItems = if (value.isNotEmpty()) {
            val head = value.last()
            val tail = value.first()
            // For example, [A, B, C] becomes [C, A, B, C, A]; an empty list stays empty with no
            // copies added.
            listOf(head) + value + tail
        } else {
            value
        }
        // The diff is computed before items is replaced, because the callback must read the old
        // list.
        val diffCallback = DiffCallback(items, diffItems)
        val result = DiffUtil.calculateDiff(diffCallback)
        // items is assigned before dispatching so the notified RecyclerView binds against the new
        // list.
        items = diffItems
        result.dispatchUpdatesTo(this)
    }

    class DiffCallback(
        private val oldList: List<PromoTile>,
        private val newList: List<PromoTile>
    ) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Tiles with equal img count as the same item, so a changed image is treated as a
            // remove plus an insert.
            return oldList[oldItemPosition].img == newList[newItemPosition].img
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Also requires an equal link, so a link-only change rebinds the existing holder.
            return oldList[oldItemPosition].img == newList[newItemPosition].img &&
                oldList[oldItemPosition].link == newList[newItemPosition].link
        }
    }

    inner class ViewHolder(private val itemBinding: PromoTileItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * position is captured when binding, so callbacks and clicks report the position from this
         * bind.
         */
        fun bind(promoTile: PromoTile, position: Int) {
            Glide.with(itemBinding.root.context)
                .load(promoTile.img)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        imageLoadCallback?.invoke(position, null)
                        // Returning false leaves Glide to run its normal failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        imageLoadCallback?.invoke(position, resource)
                        // Returning false lets Glide still set the drawable into the image view.
                        return false
                    }
                })
                .into(itemBinding.image)

            itemBinding.image.setOnClickListener {
                clicks.onNext(PromoTilesEvent.PageClicked(promoTile, position))
            }
        }
    }
}
