/*
 * Handles a click inside SubscribeStateDialog by passing the dialog's isSubscribing flag and a
 * list of selected option indices to onConfirmAction. The mode is fixed when the handler is built,
 * and it decides whether the checkboxes are read at all.
 */
package app.dialog.tips

import android.view.View

import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog

class SubscribeClickHandler(val dialog: SubscribeStateDialog, val mode: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Mode 0 confirms the checked options, any other mode confirms an empty selection
        when (mode) {
            0 -> {
                // Indices are added in checkbox order: only the second box checked gives [1], both
                // give [0, 1], and none gives an empty list.
                val selectItems = mutableListOf<Int>()
                if (dialog.contentBinding.firstOptionCheck.isChecked) selectItems.add(0)
                if (dialog.contentBinding.secondOptionCheck.isChecked) selectItems.add(1)
                dialog.onConfirmAction(dialog.isSubscribing, selectItems)
            }
            else -> dialog.onConfirmAction(dialog.isSubscribing, listOf<Int>())
        }
    }
}
