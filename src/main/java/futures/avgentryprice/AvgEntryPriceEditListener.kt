/*
 * Handles text edits in a futures calculator position row: the string goes into the bean's price
 * or quantity by mode, lots is recomputed, then the row's equivalent is refreshed and the
 * adapter's change action fires.
 */
package futures.avgentryprice

import com.obvator.poloniex.main.futures.trade.bean.CalculatorAvgEntryPriceBean
import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorPositionAdapter

class AvgEntryPriceEditListener(
    private val bean: CalculatorAvgEntryPriceBean,
    private val holder: FutureCalculatorPositionAdapter.ViewHolder,
    private val adapter: FutureCalculatorPositionAdapter,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Mode 0 edits the price, any other mode the amount.
        when (mode) {
            0 -> bean.price = it
            else -> bean.quantity = it
        }
        // Empty input clears lots, and a null parse also leaves lots as an empty string.
        bean.lots = if (it.isEmpty()) {
            it
        } else {
            holder.parseQuantity(bean)?.toPlainString() ?: ""
        }
        holder.updateEquivalent(bean)
        adapter.inputChangeAction.invoke()
    }
}
