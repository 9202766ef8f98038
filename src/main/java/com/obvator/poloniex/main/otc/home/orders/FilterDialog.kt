/*
 * Shows the current filter in a bottom sheet and hands the outcome to one of three callbacks. Each
 * button sets answered before dismissing, and onDismiss runs on every close, so resetOnClose fires
 * only when the sheet closes without either button.
 */
package com.obvator.poloniex.main.otc.home.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R

/**
 * Order filter: an amount and a trade type (-1 all, 1 buy, 2 sell). Confirm reports both and
 * whether they changed; reset reports fromSelf = true and whether a filter was set. Closing in
 * any other way calls resetOnClose.
 */
class FilterDialog(
    private val amount: String?,
    private val tradeTypeSelected: Int,
    private val filterOnResetClose: (fromSelf: Boolean, hadFilter: Boolean) -> Unit,
    private val resetOnClose: () -> Unit,
    private val filterOnConfim: (amount: String?, tradeType: Int, changed: Boolean) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Tab positions map to trade types by index: position 0 is -1, position 1 is 1 and position 2
     * is 2.
     */
    private val tradeTypes = listOf(-1, 1, 2)
    private var answered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_otc_order_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val amountInput = view.findViewById<EditText>(R.id.et_amount)
        val tabs = view.findViewById<TabLayout>(R.id.tab_trade_type)
        listOf(R.string.all, R.string.buy, R.string.sell).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        amountInput.setText(amount.orEmpty())
        // A trade type outside the list gives index -1, which is raised to 0 and selects the first
        // tab; type 2 selects position 2.
        tabs.getTabAt(tradeTypes.indexOf(tradeTypeSelected).coerceAtLeast(0))?.select()
        view.findViewById<View>(R.id.bt_reset).setOnClickListener {
            answered = true
            filterOnResetClose(true, amount != null || tradeTypeSelected != -1)
            dismiss()
        }
        view.findViewById<View>(R.id.bt_confirm).setOnClickListener {
            answered = true
            // Empty text becomes null, so a cleared field compared with a null amount counts as
            // unchanged.
            val newAmount = amountInput.text.toString().ifEmpty { null }
            // selectedTabPosition is -1 when no tab is selected; that reads as position 0, type
            // -1.
            val newType = tradeTypes[tabs.selectedTabPosition.coerceAtLeast(0)]
            filterOnConfim(newAmount, newType, newAmount != amount || newType != tradeTypeSelected)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!answered) resetOnClose()
    }
}
