package com.obvator.poloniex.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belbetor.commonui.bean.MoreFeaturesItem
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemCommonMoreBinding

/**
 * The "more features" sheet: the title over a grid of the items; a tap on one runs callback with
 * that item, then the sheet closes. A non-null statusBarColor is kept on the sheet's window, so
 * the status bar does not change colour while it is open.
 */
class CommonMoreDialog(
    context: Context,
    val title: String,
    val items: List<MoreFeaturesItem>,
    callback: (MoreFeaturesItem) -> Any?,
    val statusBarColor: Int?,
) : Dialog(context, R.style.base_dialog) {

    val clickAction: (MoreFeaturesItem) -> Any? = callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = ItemAdapter()
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(list)
        })
        window?.setGravity(Gravity.BOTTOM)
        statusBarColor?.let { window?.statusBarColor = it }
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {

        inner class Holder(val binding: ItemCommonMoreBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCommonMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.ivIcon.setImageResource(item.iconId)
            holder.binding.tvName.text = item.name
            holder.binding.root.setOnClickListener {
                clickAction(item)
                dismiss()
            }
        }
    }
}
