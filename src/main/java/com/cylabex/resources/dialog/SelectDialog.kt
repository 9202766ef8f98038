/*
 * Shows choices as a plain RecyclerView of TextViews inside a dialog fragment. create puts the
 * items and listener into fields of a new instance. onCreateView builds the list from those
 * fields. A tap hands the row's holder and its item to the listener, then closes the dialog.
 */
package com.cylabex.resources.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.functions.BiConsumer

/** A list of choices in a dialog: picking one reports it with its row and closes the dialog. */
class SelectDialog : BaseDialogFragment() {

    /** One choice: its label and the icon drawn before it (0 for none). */
    interface SelectItem {
        fun getResourseId(): Int

        fun getlabel(): String?
    }

    private var items: List<SelectItem> = emptyList()

    private var listener: BiConsumer<BaseViewHolder, SelectItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Choices and listener are not kept across recreation, so a restored dialog closes itself.
        if (savedInstanceState != null && listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                // An empty list shows a dialog with no rows.
                override fun getItemCount() = items.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    // Converts 16 dp to pixels; at density 2.0 this gives 32 px, used on all four
                    // sides and as the gap between icon and label.
                    val padding = (16 * parent.resources.displayMetrics.density).toInt()
                    return BaseViewHolder(TextView(parent.context).apply {
                        setPadding(padding, padding, padding, padding)
                        compoundDrawablePadding = padding
                    })
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    val item = items[position]
                    (holder.itemView as TextView).apply {
                        text = item.getlabel()
                        // Uses the relative start slot, so the icon sits left of the label in
                        // left-to-right layouts and right of it in right-to-left ones.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(item.getResourseId(), 0, 0, 0)
                        // The listener is set again on every bind and replaces the one from the
                        // row's previous item, so a recycled row reports the item it shows now.
                        setOnClickListener {
                            // With no listener the tap only closes the dialog.
                            listener?.accept(holder, item)
                            // Dismisses allowing state loss, so a tap that arrives after the state
                            // is saved does not throw IllegalStateException.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }

    companion object {
        @JvmStatic
        fun create(items: List<SelectItem>, listener: BiConsumer<BaseViewHolder, SelectItem>): SelectDialog =
            SelectDialog().apply {
                this.items = items
                this.listener = listener
            }
    }
}
