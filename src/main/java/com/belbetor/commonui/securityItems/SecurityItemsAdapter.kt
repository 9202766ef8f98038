/*
 * A RecyclerView adapter with two kinds of row: security-method rows inflated from the design
 * library's item layout, and a subtitle row. onCreateViewHolder picks the layout from the view
 * type, and onBindViewHolder dispatches on the holder class that choice produced, so the two must
 * stay in step. Item pairs an optional MFAType with a required flag, and DiffCallback is a
 * DiffUtil.Callback that compares old and new lists by position.
 */
package com.belbetor.commonui.securityItems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.databinding.DesignSecurityItemViewBinding
import com.velrivex.poloniex.domain.mfa.MFAType
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.SecurityItemSubtitleBinding

class SecurityItemsAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(

    ) {

    data class Item(
        val mfaType: MFAType?,
        val isRequired: Boolean
    )

    override fun getItemViewType(position: Int): Int {
        TODO()
    }

    override fun getItemCount(): Int {
        TODO()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> TODO()

            is SubtitleViewHolder -> {
                val subtitle = holder.binding.subtitle
                // The subtitle text is a fixed string resource, so the position is not used for
                // this row.
                subtitle.text = subtitle.context.getText(R.string.select_additional_method)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 maps to a security-item row, and every other value maps to the subtitle row.
        return if (viewType == 0) {
            val binding = DesignSecurityItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Only the root view is kept; the binding object is not stored on the holder.
            ItemViewHolder(binding.root)
        } else {
            val binding =
                SecurityItemSubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SubtitleViewHolder(binding)
        }
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    inner class SubtitleViewHolder(val binding: SecurityItemSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DiffCallback() :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            TODO()
        }

        override fun getNewListSize(): Int {
            TODO()
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO()
        }

    }

    companion object

}
