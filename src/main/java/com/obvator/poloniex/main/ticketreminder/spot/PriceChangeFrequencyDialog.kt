/*
 * Keeps its list, callback, checked position and cancel flag in plain fields. newInstance sets the
 * first two, showCheck sets the last two before showing the fragment, and onCreateDialog reads all
 * four when the fragment builds its dialog. An instance made by the no-argument constructor has an
 * empty list, checks no item and has no cancel button.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obvator.poloniex.R

/** Single-choice list of reminder frequencies; a pick goes to onSelected and closes the dialog. */
class PriceChangeFrequencyDialog : DialogFragment() {
    private var items: List<String> = emptyList()
    private var onSelected: ((String) -> Unit)? = null
    /**
     * -1 leaves every item unchecked until showCheck sets an index.
     */
    private var checkedIndex = -1
    private var withCancel = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(items.toTypedArray(), checkedIndex) { dialog, which ->
                onSelected?.invoke(items[which])
                dialog.dismiss()
            }
        // With a null listener, the cancel button only closes the dialog.
        if (withCancel) builder.setNegativeButton(R.string.cancel, null)
        return builder.create()
    }

    /** Shows the list with the item at checkedIndex checked (-1 checks none). */
    fun showCheck(manager: FragmentManager, checkedIndex: Int, withCancel: Boolean) {
        // Both fields are set before show, because onCreateDialog reads them when the dialog is
        // created.
        this.checkedIndex = checkedIndex
        this.withCancel = withCancel
        show(manager, "PriceChangeFrequencyDialog")
    }

    companion object {
        fun newInstance(items: List<String>, onSelected: (String) -> Unit) =
            PriceChangeFrequencyDialog().apply {
                this.items = items
                this.onSelected = onSelected
            }
    }
}
