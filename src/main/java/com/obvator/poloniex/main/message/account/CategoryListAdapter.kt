/*
 * Holds its own copy of the categories, with a placeholder entry always first, and its own
 * selected number. Binding marks the row whose number matches the selection. A row tap updates the
 * selection, redraws every row and then reports OnClick to the owner's callback.
 */
package com.obvator.poloniex.main.message.account

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategory
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategoryList
import com.obvator.poloniex.R

/**
 * The message centre's category strip. The first entry, "All", has an empty category number and
 * clears the filter; a tap selects the category and reports it.
 */
class CategoryListAdapter(private val onAction: (AdapterAction) -> Unit) :
    RecyclerView.Adapter<CategoryListAdapter.ViewHolder>() {

    sealed class AdapterAction {
        data class OnClick(val categoryNo: String) : AdapterAction()
        object OnHasMore : AdapterAction()
    }

    /**
     * After either set call, index 0 is always the placeholder, so the list is never empty.
     */
    val categories = arrayListOf<MsgCategory>()
    /**
     * Starts equal to the placeholder's number, so the first row shows as selected until another
     * one is picked.
     */
    private var selectedCategoryNo = ""

    // The account list shows the user categories.
    fun setList(list: MsgCategoryList?) = setCategories(list?.userCategories.orEmpty())

    // The platform list shows the platform categories.
    fun setData(list: MsgCategoryList?) {
        // Unlike setList, this redraws at once, so after setList the caller has to notify the
        // adapter itself.
        setCategories(list?.platformCategories.orEmpty())
        notifyDataSetChanged()
    }

    private fun setCategories(list: List<MsgCategory>) {
        categories.clear()
        // The placeholder goes in ahead of the given list, so a list of three categories yields
        // four rows.
        categories.add(MsgCategory(0, "", "", "", ""))
        categories.addAll(list)
    }

    /**
     * Reports a click without changing selectedCategoryNo or redrawing, unlike a row tap.
     */
    val onItemClicked: (String) -> Unit = { onAction(AdapterAction.OnClick(it)) }

    /**
     * Sets the selection from outside without reporting it, and redraws every row so the old
     * highlight clears.
     */
    fun setSelectedCategoryNo(categoryNo: String) {
        selectedCategoryNo = categoryNo
        notifyDataSetChanged()
    }

    inner class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Each row is a bare TextView padded by half a grid unit on every side, with no inflated
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        val padding = parent.resources.getDimensionPixelSize(R.dimen.design_half_grid_unit)
        textView.setPadding(padding, padding, padding, padding)
        return ViewHolder(textView)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.textView.text =
            if (category.categoryNo.isEmpty()) holder.textView.context.getString(R.string.all) else category.showLabel
        // This matches on the number, not the position, so the highlight follows its category
        // after the list changes.
        holder.textView.isSelected = category.categoryNo == selectedCategoryNo
        // The tap handler is set again on every bind, so it always refers to the category now at
        // this position.
        onClick(holder.textView) {
            // The selection is updated and redrawn before the report, so the owner sees the new
            // row already highlighted.
            selectedCategoryNo = category.categoryNo
            notifyDataSetChanged()
            onAction(AdapterAction.OnClick(category.categoryNo))
        }
    }
}
