/*
 * Declares a RecyclerView adapter for related-reading rows. Its holders wrap the root of an
 * inflated ItemNewsRelationReadingBinding, and onCreateViewHolder returns such a holder. Every
 * other member, both here and in its DiffCallback, throws NullPointerException instead of
 * returning a value, including getItemCount and onBindViewHolder.
 */
package com.obvator.poloniex.main.content.contentDetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvator.poloniex.databinding.ItemNewsRelationReadingBinding

class NewsRelationReadingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps only the root view; the binding is not stored, so bound data would have to be reached
     * through the view.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each of the four callbacks throws NullPointerException, so a diff run on this callback
     * throws as soon as the first size is requested.
     */
    class DiffCallback : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            throw NullPointerException()
        }

        override fun getNewListSize(): Int {
            throw NullPointerException()
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if the holder did not come from onCreateViewHolder.
        holder as ViewHolder
        holder.layoutPosition
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(ItemNewsRelationReadingBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
}
