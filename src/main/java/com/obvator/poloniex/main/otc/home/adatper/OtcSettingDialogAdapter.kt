/*
 * Shows OtcSettingDialogBean rows in a RecyclerView, each with a checkbox, content text and an
 * action label whose colour, text and arrow depend on the bean's state. Tapping a row passes its
 * bean to clickAction. Callers fill items directly; assigning it does not notify the adapter, so
 * they must dispatch updates themselves, for example with a DiffUtil result from DiffCallback.
 * Every entry is cast to OtcSettingDialogBean on bind and when diffing, so any other type throws
 * ClassCastException.
 */
package com.obvator.poloniex.main.otc.home.adatper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOtcDialogSettingBinding
import com.obvator.poloniex.main.otc.home.bean.OtcSettingDialogBean

class OtcSettingDialogAdapter(internal val clickAction: (OtcSettingDialogBean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held as List<Any>; getItemCount reads its size and onBindViewHolder indexes it.
     */
    var items: List<Any> = emptyList<Any>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Reads the bean at the holder's layoutPosition rather than the position argument.
        val orderListBean = items[holder.layoutPosition] as OtcSettingDialogBean
        holder.binding.run {
            tvContent.text = orderListBean.content
            // State 0 is unchecked with text500 and an arrow, 1 is checked with text900 and no
            // arrow, and 2 is unchecked with greenLine and an arrow. Any other value updates only
            // the content text and leaves the rest as the recycled view last had it.
            when (orderListBean.state) {
                0 -> {
                    cb.isChecked = false
                    // When the theme attribute resolves to null, ?.let skips the call and both
                    // texts keep their previous colour.
                    root.context.getThemeColorOrNull(R.attr.design_text500)?.let {
                        tvContent.setTextColor(it)
                        tvAction.setTextColor(it)
                    }
                    tvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(
                            root.context, R.drawable.svg_icon_right_arrow2
                        ), null
                    )
                    tvAction.text = root.context.getString(R.string.go_set)
                }

                1 -> {
                    cb.isChecked = true
                    root.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                        tvContent.setTextColor(it)
                        tvAction.setTextColor(it)
                    }
                    // Clears the end drawable so a view recycled from state 0 or 2 loses its
                    // arrow.
                    tvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    tvAction.text = root.context.getString(com.obvator.poloniex.R.string.completed)
                }

                2 -> {
                    cb.isChecked = false
                    root.context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                        tvContent.setTextColor(it)
                        tvAction.setTextColor(it)
                    }
                    tvAction.text = root.context.getString(R.string.go_set)
                    tvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(
                            root.context, R.drawable.svg_icon_right_arrow2
                        ), null
                    )
                }
            }

            // Replaced on every bind, so the listener always captures the bean currently shown.
            root.setOnClickListener {
                clickAction.invoke(orderListBean)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemOtcDialogSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(itemBinding: ItemOtcDialogSettingBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ItemOtcDialogSettingBinding = itemBinding

    }


    class DiffCallback(
        private val oldList: List<Any>,
        private val newList: ArrayList<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows count as the same item when their type matches; two rows sharing a type would be
         * matched to each other.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldId = (oldList[oldItemPosition] as OtcSettingDialogBean).type

            val newId = (newList[newItemPosition] as OtcSettingDialogBean).type

            return oldId == newId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compares data class toString output, so a change to type, state or content marks the
            // row as changed.
            val oldItem = (oldList[oldItemPosition] as OtcSettingDialogBean).toString()
            val newItem = (newList[newItemPosition] as OtcSettingDialogBean).toString()
            return oldItem == newItem
        }
    }

}
