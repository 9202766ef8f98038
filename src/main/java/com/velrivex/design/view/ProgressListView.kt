/*
 * Vertical timeline list in which each Data row shows a title, date and content beside a point
 * joined by a top and a bottom connector line. The adapter's selectedPosition marks progress:
 * points and top lines up to it use the done tint and later ones the pending tint. The line
 * between two rows is done only when both ends are reached.
 */
package com.velrivex.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignLayoutProgressListItemBinding
import com.velrivex.design.extensions.getThemeColor
import kotlin.jvm.JvmOverloads

class ProgressListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    data class Data(
        val title: String? = null,
        val date: String? = null,
        val content: String? = null
    )
    init {
        /**
         * The layout manager and adapter are fixed at construction, so the list starts empty until
         * items are assigned on the adapter.
         */
        layoutManager = LinearLayoutManager(context)
        adapter = ListAdapter()
    }

    inner class ListAdapter : Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigning items or selectedPosition does not refresh rows by itself; the adapter must be
         * notified for bound rows to redraw.
         */
        var items: List<Data> = emptyList()
        /**
         * -1 means no step is reached, so every point and line uses the pending tint.
         */
        var selectedPosition = -1

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(val binding: DesignLayoutProgressListItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                val data = items[position]

                data.apply {
                    holder.binding.apply {
                        tvTitle.text = title
                        tvDate.text = date
                        tvContent.text = content

                        // The first row has no line above and the last row none below, so the
                        // timeline starts and ends at a point; a single item shows neither line.
                        lineTop.visibility = if (position == 0) View.GONE else View.VISIBLE

                        val totalSize = items.size

                        val pendingTint = pendingTint
                        val doneTint = doneTint

                        lineBottom.visibility = if (position == totalSize - 1) View.GONE else View.VISIBLE

                        // Inclusive check. With selectedPosition 2, rows 0, 1 and 2 get a done
                        // point and top line, and row 3 stays pending.
                        if (selectedPosition >= position) {
                            point.backgroundTintList = doneTint
                            lineTop.backgroundTintList = doneTint
                        } else {
                            point.backgroundTintList = pendingTint
                            lineTop.backgroundTintList = pendingTint
                        }

                        // Strict check. With selectedPosition 2, rows 0 and 1 get done bottom
                        // lines while row 2's stays pending, so the done track stops at the
                        // selected point.
                        if (selectedPosition > position) {
                            lineBottom.backgroundTintList = doneTint
                        } else {
                            lineBottom.backgroundTintList = pendingTint
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DesignLayoutProgressListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ViewHolder(binding)
        }

        /**
         * Both tints are resolved once from the context's theme when the adapter is created, and
         * every bind reuses them.
         */
        val doneTint: ColorStateList =
            ColorStateList.valueOf(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))

        val pendingTint: ColorStateList =
            ColorStateList.valueOf(context.getThemeColor(R.attr.design_dividerColor, R.color.design_GRY300))
    }
}
