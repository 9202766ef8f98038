/*
 * Supplies RecyclerView rows for the recommended earn products list by inflating each row from the
 * recommend layout and wrapping it in the inner ViewHolder. Binding dispatches on the holder's
 * runtime type and reacts only to that inner ViewHolder. A nested DiffUtil callback describes how
 * old and new lists compare.
 */
package com.obvator.poloniex.main.earn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutEarnProductRecommendBinding

class SpotEarnRecommendAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SpotEarnRecommendDiffCallback : DiffUtil.Callback() {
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

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    // Inflates with attachToRoot false because RecyclerView attaches rows itself. The view binding
    // is created from the inflated view, and its root becomes the holder's item view.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_earn_product_recommend, parent, false)
            .run {
                val binding = LayoutEarnProductRecommendBinding.bind(this)
                val viewHolder = ViewHolder(binding.root)
                ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.ic_earn_product_hot
                )
                viewHolder
            }
    }

    // Holders of any other type fall through the when without being bound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> throw NullPointerException()
        }
    }
}
