/*
 * Fills an upload grid in which items of type 1 show as the upload button and every other item
 * shows as a thumbnail, with a play mark for type 3. getItemViewType returns each item's own type,
 * so create and bind pick the matching holder. The button's spinner comes from a RotateAnimation
 * kept in each holder. The spinner starts while the item is uploading and is cleared on a normal
 * bind or when the view is recycled.
 */
package com.obvator.poloniex.main.me.cs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.image.UploadItemAction
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.ItemPicOrVideoBinding
import com.obvator.poloniex.databinding.ItemUploadBtnBinding

class UploadPhotoAdapter(
    private val onUploadClicked: () -> Unit,
    @JvmField val onDeleteClicked: (UploadItem) -> Unit,
    @JvmField val onItemClicked: (UploadItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var _items = arrayListOf<UploadItem>()

    override fun getItemCount() = _items.size

    override fun getItemViewType(position: Int): Int {
        return _items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 gets the button layout; any other value, unknown ones included, gets the
        // picture-or-video layout.
        return if (viewType == 1) {
            val binding = ItemUploadBtnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UploadViewHolder(binding)
        } else {
            val binding = ItemPicOrVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PicOrVideoViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UploadViewHolder) {
            val item = _items[position]
            with(holder.binding) {
                // While uploading, the spinner replaces the add icon
                if (item.isUploading) {
                    ivAdd.visibility = View.GONE
                    ivPg.visibility = View.VISIBLE
                    ivPg.startAnimation(holder.rotateAnimation)
                    // Removing the listener stops a second upload from being started while one is
                    // running.
                    root.setOnClickListener(null)
                } else {
                    // A recycled holder may still be spinning from an earlier uploading bind, so
                    // the animation is stopped before the add icon returns.
                    ivPg.clearAnimation()
                    ivAdd.visibility = View.VISIBLE
                    ivPg.visibility = View.GONE
                    ViewUtils.run { root.onClick {
                        onUploadClicked()
                    } }
                }
            }
        } else if (holder is PicOrVideoViewHolder) {
            val item = _items[position]
            with(holder.binding) {
                Glide.with(root.context)
                    .load(item.imgUrl)
                    .into(ivPic)
                ivVideoMark.visibility = if (item.type == TYPE_VIDEO) View.VISIBLE else View.GONE
                // The icon and the whole cell each get an UploadItemAction built from this adapter
                // and the item, told apart by the last argument: 0 for the icon and 1 for the
                // cell.
                ViewUtils.run { ivDel.onClick(UploadItemAction(this@UploadPhotoAdapter, item, 0)) }
                ViewUtils.run { root.onClick(UploadItemAction(this@UploadPhotoAdapter, item, 1)) }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is UploadViewHolder) {
            // The animation repeats without end, so a recycled button view would otherwise keep
            // rotating.
            holder.binding.ivPg.clearAnimation()
        }
    }

    companion object {
        private const val TYPE_VIDEO = 3
    }

    data class UploadItem(val id: Long = System.nanoTime(), val imgUrl: String, val type: Int, val videoUrl: String?, val isUploading: Boolean = false) {
        /**
         * id defaults to System.nanoTime() and copy keeps it. For example, flipping id 42 from not
         * uploading to uploading still matches by id in ItemDiffCallback but fails equality, so
         * only that row is rebound.
         */
        fun withUploading(uploading: Boolean) = copy(isUploading = uploading)
    }

    inner class UploadViewHolder(val binding: ItemUploadBtnBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Rotates a full turn about the view's centre (0.5 of its own width and height) in 1000
         * ms, repeating forever at linear speed.
         */
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).also {
            it.duration = 1000
            it.repeatCount = Animation.INFINITE
            it.interpolator = LinearInterpolator()
        }
    }

    inner class PicOrVideoViewHolder(val binding: ItemPicOrVideoBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemDiffCallback(private val oldList: List<UploadItem>, private val newList: ArrayList<UploadItem>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = oldList[oldItemPosition] == newList[newItemPosition]
    }
}
