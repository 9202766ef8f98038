/*
 * Shows a focusable popup holding a single-choice list of strings and reports the tapped index to
 * a caller's Consumer. showListPopup builds the popup, and fillList wraps each string in a
 * ChoiceItem and installs an adapter that colours chosen labels primary and the rest emphasis.
 * ItemClickListener holds the same ArrayList as that adapter. Flipping choose flags there and
 * redrawing updates the colours before the consumer is called and the popup is dismissed.
 */
package com.cylabex.resources

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.sdk.res.R
import com.zyyoona7.popup.EasyPopup
import io.reactivex.functions.Consumer

object ListPopHelper {
    /**
     * The popup is returned without being shown, so the caller must display it. With an empty list
     * it still comes back, but its recycler view gets no background or adapter.
     */
    fun showListPopup(context: Context, list: List<String>, consumer: Consumer<Int>, bgResId: Int, layoutResId: Int = R.layout.kucoin_simple_list_text, defaultIndex: Int = 0): EasyPopup {
        val popupWindow = EasyPopup.create()
            .setContentView(context, R.layout.kucoin_simple_list_pop)
            .setFocusAndOutsideEnable(true)
            .apply()
        fillList(popupWindow, list, consumer, bgResId,layoutResId,defaultIndex)
        return popupWindow
    }

    private fun fillList(popup: EasyPopup, strings: List<String>, consumer: Consumer<Int>, bgResId: Int, layoutResId: Int, defaultIndex: Int) {
        if (strings.isEmpty()) return
        // A defaultIndex outside 0 until strings.size, such as -1, leaves every entry unchosen.
        val list: ArrayList<ChoiceItem> = arrayListOf()
        // the entry at defaultIndex starts out as the chosen one
        strings.forEachIndexed { index, s ->
            list.add(ChoiceItem(s, index == defaultIndex))
        }
        val contentView: View = popup.contentView
        contentView.run {
            findViewById<RecyclerView>(R.id.recycler_view).setBackgroundResource(bgResId)
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
            val adapter = object : BaseQuickAdapter<ChoiceItem, BaseViewHolder>(layoutResId, list) {
                override fun convert(h: BaseViewHolder, item: ChoiceItem) {
                    h.setText(R.id.tv_label, item.label)
                    // mContext is the base adapter's context, used to resolve the colour resource.
                    h.setTextColor(R.id.tv_label, ContextCompat.getColor(mContext,
                        if(item.choose) R.color.primary else R.color.emphasis))
                }
            }
            adapter.onItemClickListener = ItemClickListener(adapter, bgResId, popup, layoutResId, list, consumer)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    /**
     * choose is mutable and counts in equals and hashCode, so choosing an item changes its hash;
     * for example, a chosen item hashes to 31 * label.hashCode() + 1.
     */
    class ChoiceItem(val label: String, var choose: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this===other) return true
            if (other is ChoiceItem) {
                if (label != other.label) return false
                if (choose != other.choose) return false
            } else {
                return false
            }
            return true
        }

        override fun hashCode(): Int = 31 * label.hashCode() + (if (choose) 1 else 0)

        override fun toString(): String {
            return "StatusStr(label=$label, choose=$choose)"
        }
    }

    private class ItemClickListener(
        val adapter: BaseQuickAdapter<ChoiceItem, BaseViewHolder>,
        val background: Int,
        val popup: EasyPopup,
        val layoutRes: Int,
        val list: ArrayList<ChoiceItem>,
        val consumer: Consumer<Int>
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Clearing every flag first leaves exactly one chosen entry after each tap; position
            // indexes the same list the adapter was built with.
            list.forEach { choiceItem -> choiceItem.choose = false }
            list[position].choose = true
            // Redraw before the consumer runs so the colours already match the new choice; the
            // consumer also runs before popup.dismiss().
            this.adapter.notifyDataSetChanged()
            consumer.accept(position)
            popup.dismiss()
        }
    }
}
