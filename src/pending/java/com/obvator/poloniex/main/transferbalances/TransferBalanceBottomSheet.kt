/*
 * Shows a bottom-sheet dialog that lists balance destinations and reports the chosen
 * BalanceDestination through a Flowable. The deposit flag, fixed at construction, picks the title
 * string and is handed to each BalanceDestinationAdapter. A tap emits the destination, sets
 * isSelecting and dismisses the dialog. The dismiss listener then skips onDismiss and clears the
 * flag, so onDismiss runs only when the sheet closes without a pick. setBalanceDestinations must
 * be called before any items appear.
 */
package com.obvator.poloniex.main.transferbalances

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.TransferBalanceBottomSheetBinding
import com.obvator.poloniex.utils.DividerItemDecoration2
import com.obvator.poloniex.views.AppBottomSheetDialog
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class TransferBalanceBottomSheet(
    private val context: Context,
    private val deposit: Boolean,
    onDismiss: () -> Unit
) {

    private val binding = TransferBalanceBottomSheetBinding.inflate(LayoutInflater.from(context))
    private val recyclerView = binding.list
    private val dialog = AppBottomSheetDialog(context, true)

    /**
     * A selection reaches only subscribers already attached when it happens.
     * getBalanceTypeSelections keeps only the latest one under backpressure.
     */
    private val balanceTypeProcessor = PublishProcessor.create<BalanceDestinationAdapter.BalanceDestination>()

    var isSelecting = false

    fun setTitle(currency: String?) {
        // A null currency leaves the title empty, because header stays null and that null is
        // assigned to the text.
        val header = currency?.let {
            // title resource depends on the transfer direction
            val headerId = if (deposit) 2131888567 else 2131888577
            context.getString(headerId, it)
        }

        binding.title.text = header
    }

    fun setBalanceDestinations(balanceDestinations: List<BalanceDestinationAdapter.BalanceDestination>) {
        // A new adapter replaces any earlier list, and it receives the same deposit flag as the
        // title.
        val adapter = BalanceDestinationAdapter(deposit) {
            balanceTypeProcessor.onNext(it)
            isSelecting = true
            dismissDialog()
        }
        adapter.setItems(balanceDestinations)
        recyclerView.adapter = adapter
    }

    fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    fun getBalanceTypeSelections(): Flowable<BalanceDestinationAdapter.BalanceDestination> = balanceTypeProcessor.onBackpressureLatest()

    init {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration2(recyclerView.context, layoutManager.orientation, false)

        // list divider drawable
        ContextCompat.getDrawable(context, 2131230920)?.let { itemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(itemDecoration)

        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setContentView(binding.root)

        // Clears the sheet container's own background so that only the inflated content paints.
        dialog.findViewById<View>(com.ixrerex.nv.R.id.design_bottom_sheet)?.let { it.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent)) }

        // isSelecting is reset after every dismissal, so the next close without a pick still
        // reaches onDismiss.
        dialog.setOnDismissListener {
            if (!isSelecting) {
                onDismiss()
            }

            isSelecting = false
        }
    }
}
