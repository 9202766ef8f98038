/*
 * Shows news detail photos as RecyclerView rows, loading each URL with Glide over a themed
 * placeholder and passing the tapped NewsImage to clickAction. items is a plain var, and assigning
 * it sends no notification, so the caller must notify the adapter itself, for example by
 * dispatching a DiffUtil result built from DiffCallback.
 */
package com.obvator.poloniex.main.content.contentDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.poloniex.domain.model.news.NewsImage
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemNewsDetailPhotoBinding

class NewsDetailPhotoAdapter(val clickAction: (NewsImage) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: ItemNewsDetailPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Photos with the same image string count as the same item, so two entries with one URL cannot
     * be told apart.
     */
    class DiffCallback(val oldList: List<NewsImage>, val newList: List<NewsImage>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].image == newList[newItemPosition].image

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
    }

    var items = emptyList<NewsImage>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The row's own layout position is used to read items, rather than the position argument.
        val image = items[holder.layoutPosition]
        holder.binding.apply {
            Glide.with(root.context).load(image.image)
                .placeholder(root.context.getThemeDrawable(R.attr.news_photo_placeholder)!!)
                .into(photo)
            // The lambda captures this image, so each rebind replaces the handler with one for the
            // current item.
            root.setOnClickListener {
                clickAction.invoke(image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(ItemNewsDetailPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
