/*
 * Shows appeal pictures in a RecyclerView. Each Item's type serves as its view type, which picks
 * the holder created, and binding wires taps to the three callbacks passed in at construction.
 * ItemDiffCallback gives DiffUtil the old and new lists to compare item by item.
 */
package com.obvator.poloniex.main.otc.appeal

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.databinding.ItemAppealAddBinding
import com.obvator.poloniex.databinding.ItemAppealPicBinding
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler

class OtcAppealPicAdapter(
    private val onAddClicked: ItemClickListener2<ImageView>,
    private val onRemoveClicked: ResultSuccessHandler<String>,
    private val showPic: TradeErrorAndUiHandler<String>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** View types: 0 is the add button, 1 a demo picture, any other an uploaded picture. */
    data class Item(val type: Int = 0, val url: String? = null)

    inner class ItemDiffCallback(
        val oldList: List<Item>,
        val newList: ArrayList<Item>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Data-class equality compares both type and url. An item whose url changed therefore
         * counts as a different item, and areContentsTheSame holds whenever this does.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].type == newList[newItemPosition].type &&
                    oldList[oldItemPosition].url == newList[newItemPosition].url
    }

    inner class PicViewHolder(val binding: ItemAppealPicBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Uses the same layout as PicViewHolder. Its binding differs by hiding the close button.
     */
    inner class DemoViewHolder(val binding: ItemAppealPicBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AddViewHolder(val binding: ItemAppealAddBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Starts with one Item of type 0 and null url, so the list shows an add button before any
     * picture exists.
     */
    private var items = arrayListOf<Item>(Item())

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PicViewHolder -> {
                with(items[position]) {
                    with(holder.binding) {
                        // A null url ends binding here, so no image is loaded and close and root
                        // get no listener in this bind.
                        url?.also { Glide.with(root.context).load(it).into(picture) }?: run{
                            return
                        }
                        close.onClick {
                            // The picture to remove is passed on by its url.
                            onRemoveClicked.invoke(url ?: return@onClick)
                        }
                        root.onClick {
                            showPic.invoke(url?: return@onClick)
                        }
                    }
                }
            }
            is DemoViewHolder -> {
                with(items[position]) {
                    with(holder.binding) {
                        url?.also { Glide.with(root.context).load(it).into(picture) }?: run{
                            return
                        }
                        // With close hidden a demo picture offers no remove action, while a tap
                        // still passes its url to showPic.
                        close.visibility = View.GONE
                        root.onClick {
                            showPic.invoke(url?: return@onClick)
                        }
                    }
                }
            }
            is AddViewHolder -> {
                with(holder){
                    with(binding) {
                        root.onClick {
                            // onAddClicked receives the view handed to the click lambda.
                            onAddClicked.invoke(it)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This value is the viewType that onCreateViewHolder later switches on.
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 and 1 are matched. Any other type, for example 2, inflates a picture holder with
        // a working close button.
        return when (viewType) {
            0 -> {
                val itemAddPic = ItemAppealAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddViewHolder(itemAddPic)
            }
            1 -> {
                val itemDemo = ItemAppealPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DemoViewHolder(itemDemo)
            }
            else -> {
                val itemPic = ItemAppealPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PicViewHolder(itemPic)
            }
        }
    }

    companion object

}
