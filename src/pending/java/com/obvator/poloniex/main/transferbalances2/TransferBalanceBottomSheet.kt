/*
 * Shows a list of transfer accounts in a bottom-sheet dialog and publishes the entry the user taps
 * as a stream. Callers supply entries with setBalanceDestinations, call show, and subscribe to
 * getDestinationSelections. A tap emits the entry, marks a selection and closes the sheet. The
 * selectionMade flag lets the dismiss listener tell a close caused by a tap from the user closing
 * the sheet, so onDismiss runs only in the second case.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransferBalanceBinding
import com.obvator.poloniex.main.transferbalances2.TransferBalanceAdapter.TransferBalanceDestination
import com.obvator.poloniex.utils.DividerItemDecoration2
import com.obvator.poloniex.views.AppBottomSheetDialog
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class TransferBalanceBottomSheet(
    private val context: Context,
    private val outgoing: Boolean,
    onDismiss: () -> Unit
) {

    private val binding = TransferBalanceBinding.inflate(LayoutInflater.from(context))
    private val recyclerView: RecyclerView = binding.list
    private val dialog = AppBottomSheetDialog(context, true)
    /**
     * Subscribers receive only the selections emitted after they subscribe.
     */
    private val destinationProcessor = PublishProcessor.create<TransferBalanceDestination>()

    private var selectionMade = false

    init {
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        val dividerItemDecoration =
            DividerItemDecoration2(recyclerView.context, linearLayoutManager.orientation, false)
        ContextCompat.getDrawable(context, R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
        // Stops the screen behind the sheet from being dimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setContentView(binding.root)

        dialog.findViewById<View>(com.ixrerex.nv.R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent))
        // Runs for every dismissal, and the flag is reset afterwards so the next opening starts
        // unselected. For example, a tap sets the flag to true, onDismiss is skipped, and the flag
        // returns to false.
        dialog.setOnDismissListener {
            if (!isSelectionMade()) {
                onDismiss()
            }
            setSelectionMade(false)
        }

        binding.title.setText(
            if (outgoing) {
                R.string.transfer_from
            } else {
                R.string.transfer_to
            }
        )
    }

    fun isSelectionMade() = selectionMade

    fun setSelectionMade(selectionMade: Boolean) {
        this.selectionMade = selectionMade
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Each call builds a new adapter that replaces the previous list, and passes outgoing on to
     * it.
     */
    fun setBalanceDestinations(balanceDestinations: List<TransferBalanceDestination>) {
        recyclerView.adapter = TransferBalanceAdapter(outgoing) {
            destinationProcessor.onNext(it)
            // Set before dismiss so the dismiss listener sees the tap and skips onDismiss.
            selectionMade = true
            dismiss()
        }.apply {
            setItems(balanceDestinations)
        }
    }

    /**
     * If the subscriber falls behind, only the newest unconsumed selection is kept.
     */
    fun getDestinationSelections(): Flowable<TransferBalanceDestination> {
        return destinationProcessor.onBackpressureLatest()
    }
}
