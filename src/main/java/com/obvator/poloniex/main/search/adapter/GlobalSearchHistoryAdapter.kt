/*
 * Shows saved search history strings as clickable rounded chips. The caller assigns the whole
 * items list, and each bound row reports its formatted text and position back through clickAction;
 * DiffCallback compares two lists for a DiffUtil update.
 */
package com.obvator.poloniex.main.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemDepositSearchHistoryBinding
import com.obvator.poloniex.utils.DrawableUtils

class GlobalSearchHistoryAdapter(
    val clickAction: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this does not notify the adapter, so the caller has to trigger a refresh or
     * dispatch a DiffUtil result afterwards.
     */
    var items: List<String> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemDepositSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val data = items[position]
        with(holder.binding) {
            root.apply {
                // The rounded 4dp background is applied only when the theme resolves the
                // attribute; otherwise the layout's own background stays.
                getThemeColorOrNull(context, R.attr.design_inputNormalBackground)?.let { color ->
                    background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), color)
                }
                // Stored pairs use underscores, so "BTC_USDT" is shown as "BTC/USDT", and the
                // click passes this display form, not the raw stored string.
                val displayText = data.replace("_", "/")
                text = displayText
                // The position is captured at bind time, so it can be stale if items change
                // without a rebind.
                setOnClickListener { clickAction.invoke(displayText, position) }
            }
        }
    }

    inner class ViewHolder(
        val binding: ItemDepositSearchHistoryBinding,
    ) : RecyclerView.ViewHolder(binding.root)


    class DiffCallback(
        private val oldList: List<String>,
        private val newList: List<String>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Items are plain strings, so identity and content are the same equality check, and
         * duplicate entries match each other.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: String = oldList[oldItemPosition]
            val newItem: String = newList[newItemPosition]
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: String = oldList[oldItemPosition]
            val newItem: String = newList[newItemPosition]
            return oldItem == newItem
        }
    }

    companion object {

        const val viewType: Int = 0

    }
}
