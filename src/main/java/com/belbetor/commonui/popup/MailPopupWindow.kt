/*
 * Suggests mail domains under an email input. While the user types, updateSuggestions splits the
 * text at '@', filters the mail_domain string array by the typed suffix, and shows or dismisses a
 * PopupWindow 4dp below the anchor. The inner adapter holds two pieces of state: query, the local
 * part, and items, the filtered domains. Domain changes are applied through DiffUtil, while a
 * changed query forces a full rebind. Each row renders the query plus a bold "@domain", and a tap
 * runs a FutureTradeCallback built from this popup, 13, the query and the domain.
 */
package com.belbetor.commonui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.setBold
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.AuthInputWidget
import com.obvator.poloniex.main.futures.trade.FutureTradeCallback
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.ItemMailSuggestionBinding
import com.belbetor.commonui.databinding.LayoutListBinding

class MailPopupWindow(context: Context, private val anchorView: AuthInputWidget) {
    val popupWindow = PopupWindow(context)

    var onSelected: ((domain: String) -> Unit)? = null
    private val domains = context.resources.getStringArray(R.array.mail_domain)
    private val adapter = MailAdapter()

    init {
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹窗的背景，否则点击外部区域无法关闭弹窗
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true

        val binding = LayoutListBinding.inflate(LayoutInflater.from(context))
        popupWindow.contentView = binding.root
        binding.list.adapter = adapter
    }

    fun updateSuggestions(input: String) {
        if (input.contains("@")) {
            val split = input.split("@")
            // Only the first two '@' pieces are read, so in "a@b@c" the text after the second '@'
            // is ignored.
            val query2 = split[0]
            // Every row's text starts with the query, and the diff below compares only domains.
            // Without this full rebind, unchanged rows would keep the old local part.
            if (adapter.query != query2) {
                adapter.query = query2
                adapter.notifyDataSetChanged()
            }

            // A blank suffix, as in "bob@", offers every domain in resource order.
            val newItems = if (split.size >= 2 && split[1].isNotBlank()) {
                val query = split[1]
                domains.filter {
                    it.startsWith(query, true) && it != query
                }
            } else domains.toList()


            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                StringDiffCallback(
                    adapter.items, newItems
                )
            )
            // items must be replaced before dispatching, because the adapter reports its size from
            // items while the updates are applied.
            adapter.items = newItems
            diffResult.dispatchUpdatesTo(adapter)

            if (split[0].isNotBlank() && adapter.items.size > 0) {
                try {
                    if (!popupWindow.isShowing) {
                        // The width is taken from the anchor only when the window opens;
                        // measuredWidth is 0 if the anchor has not been measured yet.
                        popupWindow.width = anchorView.measuredWidth
                        popupWindow.showAsDropDown(anchorView, 0, ViewUtils.dpToPixels(4F))
                    }
                } catch (_: Throwable) {
                }
            } else {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        } else {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    private inner class MailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<String> = emptyList()
        var query: String = ""
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                ItemMailSuggestionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder1 = holder as? Holder
            holder1?.apply {
                val query1 = query
                val domain = items[position]
                val binding = holder1.binding
                val builder = SpannableStringBuilder(query1)
                val spannable = SpannableString("@$domain")
                spannable.setBold()
                binding.text.text = builder.append(spannable)

                // query1 is captured at bind time; the full rebind on any query change keeps it
                // current.
                ViewUtils.onClick(binding.root) { FutureTradeCallback(this@MailPopupWindow, 13, query1, domain)() }
            }
        }

    }

    private inner class Holder(val binding: ItemMailSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class StringDiffCallback(val oldList: List<String>, val newList: List<String>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * A domain string is its own identity, so both checks compare the same strings and a
         * domain that stays in the list is never rebound by the diff.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
            // 如果两个项具有相同的唯一标识符，则说明它们是相同的项
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 如果两个项的内容完全相同，则说明它们的内容没有变化
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
