/*
 * Shows a list of strings as single-check rows inside an ExpandableBottomSheetDialog, with
 * optional negative and positive buttons. Assigning list refills the ArrayAdapter, and selectedPos
 * decides which row getView marks as checked. Clicks reach callers through a listener or a
 * Flowable. The init block sits last, so binding, bottomSheet and adapter already exist when it
 * wires them together.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckedTextView
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignBottomSheetListViewHeaderBinding
import com.velrivex.design.databinding.DesignListViewBottomSheetBinding
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

open class ListViewBottomSheet(private val context: Context) {

    private val binding = DesignListViewBottomSheetBinding.inflate(LayoutInflater.from(context))
    private val bottomSheet = ExpandableBottomSheetDialog(context)
    private val adapter = object : ArrayAdapter<String>(context, R.layout.design_simple_check_list_item) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as CheckedTextView
            // The checked state is recomputed on every bind, so a recycled row never keeps an old
            // check. A value of -1 checks no row.
            view.isChecked = position == selectedPos
            return view
        }
    }
    var onDismiss: () -> Unit = {}

    var selectedPos: Int = -1
        set(value) {
            field = value
            // Notifying the adapter makes the visible rows rebind and pick up the new checked
            // position.
            adapter.notifyDataSetChanged()
        }

    var list: List<String> = emptyList()
        set(value) {
            // The adapter is cleared and refilled before the field is stored, so the adapter's
            // indices match the new list.
            adapter.clear()
            adapter.addAll(value)
            field = value
        }

    val negButtonText: CharSequence?
        get() = binding.negButton.text

    val posButtonText: CharSequence?
        get() = binding.posButton.text

    val negButton: Button
        get() = binding.negButton

    val posButton: Button
        get() = binding.posButton

    fun addTitle(title: CharSequence) {

        val header = DesignBottomSheetListViewHeaderBinding.inflate(
            LayoutInflater.from(context), binding.listView, false)

        header.textView.text = title

        // Passing false for isSelectable stops the header from being clicked. The header does take
        // ListView position 0, so reported click positions become one above the adapter index.
        binding.listView.addHeaderView(header.root, null, false)
    }

    fun dismiss() {
        bottomSheet.dismiss()
    }

    fun getItemClickProcessor(): Flowable<Int> {
        // With LATEST, only the newest click is kept while a subscriber is slow.
        return RxAdapterView.itemClicks(binding.listView).toFlowable(BackpressureStrategy.LATEST)
    }

    fun isShowing(): Boolean = bottomSheet.isShowing

    fun setNegButtonText(value: CharSequence?) {
        binding.negButton.text = value
        // A null or empty value hides the button, and any other text shows it.
        binding.negButton.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        binding.listView.onItemClickListener = listener
    }

    fun setPosButtonText(value: CharSequence?) {
        binding.posButton.text = value
        binding.posButton.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun show() {
        // The divider is hidden only when both buttons are gone. Nothing here shows it again.
        if (binding.negButton.visibility == View.GONE && binding.posButton.visibility == View.GONE) {
            binding.divider.visibility = View.GONE
        }
        bottomSheet.show()
    }

    init {
        bottomSheet.setContentView(binding.root)
        bottomSheet.findViewById<View?>(R.id.design_bottom_sheet)?.let {
            bottomSheet.setBackgroundColorFromDialog(
                android.R.color.transparent,
                it
            )
        }
        bottomSheet.setCanceledOnTouchOutside(true)
        // onDismiss is read at dismissal time, so assigning it after construction still takes
        // effect.
        bottomSheet.setOnDismissListener { onDismiss.invoke() }

        binding.listView.adapter = adapter
        // The negative button dismisses the sheet. The positive button gets no listener here.
        binding.negButton.setOnClickListener {
            this.dismiss()
        }
    }
}
