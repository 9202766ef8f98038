/*
 * Base adapter that adds a footer row showing a progress bar while loading and a hint once the
 * data runs out; subclasses create and bind all other rows. getItemViewType and getItemCount are
 * left to subclasses, so they must count the footer and return footerViewType at its position.
 * LoadMoreRecyclerView sets loading and haveMoreData, and the footer shows them only when it is
 * next bound.
 */
package com.obvator.poloniex.widget.loadmorerecyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.ItemRecyclerviewFooterBinding
import timber.log.Timber

abstract class LoadMoreAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var loading = false
    // View type reserved for the footer row
    val footerViewType = 1000
    var noMoreDataText = "no more data~"

    /**
     * Defaults to true, which hides the hint; LoadMoreRecyclerView changes it only through
     * setHaveMoreData.
     */
    var haveMoreData = true


    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        Timber.d("position=$position")
        if (viewType == footerViewType) {
            Timber.d("FooterViewHolder  haveMoreData=$haveMoreData")
            // The cast holds because onCreateViewHolder makes a FooterViewHolder for exactly this
            // view type.
            val footerViewHolder = holder as LoadMoreAdapter<*>.FooterViewHolder
            if (loading) {
                footerViewHolder.binding.loadingProgress.visibility = View.VISIBLE
            } else {
                footerViewHolder.binding.loadingProgress.visibility = View.GONE
            }
            // This is checked apart from loading, so the spinner and the hint can both show at
            // once.
            if (haveMoreData) {
                footerViewHolder.binding.tvBottomHint.visibility = View.GONE
            } else {
                footerViewHolder.binding.tvBottomHint.visibility=View.VISIBLE
                footerViewHolder.binding.tvBottomHint.text = noMoreDataText
            }
        } else {
            bindItemViewHolder(holder, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == footerViewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            FooterViewHolder(
                ItemRecyclerviewFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            createItemViewHolder(parent, viewType)
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder


    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    inner class FooterViewHolder(val binding: ItemRecyclerviewFooterBinding) :
        RecyclerView.ViewHolder(binding.root)


}
