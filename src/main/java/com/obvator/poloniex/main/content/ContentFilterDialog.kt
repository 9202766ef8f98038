/*
 * Bottom-sheet dialog that lets the user pick content tags in a two-column grid and reports the
 * choice through onSaveClicked. Each ContentTag is wrapped in a ListItem whose isSelected starts
 * from isChoose == 1; taps toggle that flag in place and rebind only the tapped row, leaving the
 * tags themselves untouched. Save sends the selected items as NavItem(categoryId, type) in list
 * order, Reset sends an empty list, and both then dismiss; Close dismisses without calling back.
 * Rows whose isFixed is 1 are greyed out and ignore taps.
 */
package com.obvator.poloniex.main.content

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.velrivex.poloniex.domain.model.news.NavItem
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogContentFilterBinding
import com.obvator.poloniex.databinding.ItemContentFilterBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.utils.GridSpaceItemDecoration

/**
 * tags is read once, in onCreate; later changes to that list are not shown in the grid.
 */
class ContentFilterDialog(
    context: Context,
    private val tags: List<ContentTag>,
    val onSaveClicked: ObserverCallback
) : Dialog(context, R.style.base_dialog) {
    /**
     * Both are set in onCreate; reading them before the dialog is created throws.
     */
    lateinit var contentBinding: DialogContentFilterBinding
    lateinit var adapter: FilterAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        contentBinding = DialogContentFilterBinding.inflate(inflater)
        setContentView(contentBinding.root)

        // The window's attribute object is edited in place for a bottom-anchored, full-width,
        // content-height sheet; if there is no window these steps are skipped.
        val windowParams: WindowManager.LayoutParams? = window?.attributes
        windowParams?.gravity = Gravity.BOTTOM
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        with(contentBinding.list) {
            // The two grid columns match the column count of 2 given to the spacing decoration,
            // which gets 12 dp for both of its spacing values.
            layoutManager = GridLayoutManager(this@ContentFilterDialog.context, 2)
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    ViewUtils.dpToPixels(12f),
                    ViewUtils.dpToPixels(12f)
                )
            )
        }

        adapter = FilterAdapter()

        with(adapter) {
            // Selection is copied into ListItem, so toggling never writes back to ContentTag; any
            // isChoose other than 1 starts unselected.
            items = tags.map {
                ListItem(it, it.isChoose == 1)
            }
            notifyDataSetChanged()
        }

        contentBinding.list.adapter = adapter

        ViewUtils.onClick(contentBinding.ivClose) {
            dismiss()
        }

        ViewUtils.onClick(contentBinding.btReset) {
            // Reset reports an empty selection without clearing the checks shown in the grid.
            onSaveClicked(emptyList<NavItem>())
            dismiss()
        }

        ViewUtils.onClick(contentBinding.btSave) {
            // Example: tags A (categoryId 3, selected), B (unselected) and C (categoryId 7,
            // selected) yield [NavItem(3, A.type), NavItem(7, C.type)]. A fixed tag whose isChoose
            // was 1 stays selected and is included, since only isSelected is checked.
            onSaveClicked(adapter.items.filter { it.isSelected }.map { NavItem(it.tag.categoryId, it.tag.type) })
            dismiss()
        }
    }

    /**
     * Holds the ListItems whose isSelected flags are the dialog's only selection state, changed by
     * row taps.
     */
    inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<ListItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                ItemContentFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is Holder) return
            holder.run {
                val itemData = items[position]
                val tag = itemData.tag
                with(itemBinding) {
                    val context = root.context
                    tvName.text = tag.title
                    // Fixed rows get the grey fill and border, muted text and no check mark,
                    // whatever isSelected holds.
                    if (tag.isFixed == 1) {
                        val bgColor = getThemeColor(
                            R.attr.design_light_GRY100__dark_GRY700,
                            context,
                            R.color.design_GRY100
                        )
                        val bgBorderColor = getThemeColor(
                            R.attr.design_separatorLine2,
                            context,
                            R.color.design_GRY200
                        )
                        root.background = DrawableUtils.createRoundedDrawable(
                            bgColor,
                            bgBorderColor,
                            ViewUtils.dpToPixels(1f),
                            ViewUtils.dpToPixels(4f)
                        )
                        tvName.setTextColor(
                            getThemeColor(
                                R.attr.design_text400,
                                context,
                                R.color.design_GRY400
                            )
                        )
                        ivCheced.visibility = View.GONE

                        // Fixed tags cannot be toggled.
                        ViewUtils.onClick(root) {

                        }
                    } else if (itemData.isSelected) {
                        val bgBorderColor = getThemeColor(
                            R.attr.design_greenFill,
                            context,
                            R.color.design_GRN900
                        )
                        root.background = DrawableUtils.createRoundedDrawable(
                            0,
                            bgBorderColor,
                            ViewUtils.dpToPixels(1f),
                            ViewUtils.dpToPixels(4f)
                        )
                        tvName.setTextColor(
                            getThemeColor(
                                R.attr.design_text900,
                                context,
                                R.color.design_GRY900
                            )
                        )
                        ivCheced.visibility = View.VISIBLE

                        // position is captured at bind time; notifyItemChanged rebinds just this
                        // row, so it switches to the unselected styling and its handler.
                        ViewUtils.onClick(root) {
                            itemData.isSelected = false
                            this@FilterAdapter.notifyItemChanged(position)
                        }
                    } else {
                        val bgColor = getThemeColor(
                            R.attr.design_light_GRY100__dark_GRY700,
                            context,
                            R.color.design_GRY100
                        )
                        val bgBorderColor = getThemeColor(
                            R.attr.design_separatorLine2,
                            context,
                            R.color.design_GRY200
                        )
                        root.background = DrawableUtils.createRoundedDrawable(
                            bgColor,
                            bgBorderColor,
                            ViewUtils.dpToPixels(1f),
                            ViewUtils.dpToPixels(4f)
                        )
                        tvName.setTextColor(
                            getThemeColor(
                                R.attr.design_text900,
                                context,
                                R.color.design_GRY900
                            )
                        )
                        ivCheced.visibility = View.GONE

                        // The same toggle in reverse: marks the item selected and rebinds the row
                        // into the green-bordered state.
                        ViewUtils.onClick(root) {
                            itemData.isSelected = true
                            this@FilterAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int = items.size

        inner class Holder(val itemBinding: ItemContentFilterBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }

    /**
     * isSelected is mutable and part of equals, so two items with the same tag stop being equal
     * once only one of them is toggled.
     */
    data class ListItem(val tag: ContentTag, var isSelected: Boolean)
}
