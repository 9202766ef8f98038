/*
 * Handles the filter dialog's three actions, chosen by flag. Flag 0 closes the dialog and flag 1
 * clears every selection. Any other flag passes the selected and fixed tags to the save callback
 * as nav items, then closes the dialog.
 */
package com.obvator.poloniex.main.content

import com.velrivex.poloniex.domain.model.news.NavItem

class ContentFilterAction(val dialog: ContentFilterDialog, val flag: Int) : () -> Unit {

    override fun invoke() {
        when (flag) {
            0 -> dialog.dismiss()
            1 -> {
                // The selected flag is cleared on each item itself, and the list is reassigned
                // before the adapter is told to redraw.
                dialog.adapter.items = dialog.adapter.items.map {
                    it.selected = false
                    it
                }
                dialog.adapter.notifyDataSetChanged()
            }
            else -> {
                val callback = dialog.saveCallback
                // Fixed tags are always saved, even when they are not selected.
                val items = dialog.adapter.items.filter { it.selected || it.tag.isFixed == 1 }
                // The callback runs before dismiss, so it sees the dialog still open.
                callback(items.map { NavItem(it.tag.categoryId, it.tag.type) })
                dialog.dismiss()
            }
        }
    }
}
