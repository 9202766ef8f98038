/*
 * Shows a list of image URLs in a RecyclerView, loading each one into its item's photo view with
 * Glide and a theme placeholder. The caller must assign items before the RecyclerView queries the
 * adapter, since getItemCount reads it directly, and binding casts each entry to String.
 * DiffCallback compares an old and a new URL list by plain string equality so a caller can compute
 * list updates between them.
 */
package com.obvator.poloniex.main.image.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeDrawable
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemViewImageBinding

class ViewImageAdapter :
    RecyclerView.Adapter<ViewImageAdapter.ViewHolder>() {
    /**
     * Must be set before the first layout pass, or reading it throws; every element has to be a
     * String for binding to succeed.
     */
    lateinit var items: ArrayList<*>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[holder.layoutPosition] as String
        holder.run {
            binding.run {
                // The placeholder shows until the URL finishes loading; because of the !! a theme
                // without news_photo_placeholder throws here.
                Glide.with(binding.root.context)
                    .load(item)
                    .placeholder(
                        binding.root.context.getThemeDrawable(R.attr.news_photo_placeholder)!!
                    )
                    .into(photo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemViewImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(val binding: ItemViewImageBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback(
        val oldList: List<String>,
        val newList: ArrayList<String>
    ) : DiffUtil.Callback() {
        /**
         * A URL serves as both identity and content, so this and areContentsTheSame use the same
         * check; a changed URL counts as a removal plus an insertion, never an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
