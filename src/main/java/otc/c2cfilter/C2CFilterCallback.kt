/*
 * Handles taps in a C2C filter dialog. Mode 0 handles payment-method rows: it rebuilds the whole
 * list from unchecked copies, updates dialog.selectedPayMethods, submits the new list and shows
 * the error container when the adapter has no items. Any other mode makes merchant-type rows
 * single-select and updates the adapter through a DiffUtil result.
 */
package otc.c2cfilter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.main.otc.home.adatper.OtcMerchantFilterAdapter
import com.obvator.poloniex.main.otc.home.bean.C2CMerchantFilterType
import com.obvator.poloniex.main.otc.home.bean.PayMethodFilterType
import com.obvator.poloniex.main.otc.home.dialog.C2CFilterDialog

class C2CFilterCallback(val dialog: C2CFilterDialog, val mode: Int) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val binding = dialog.binding
                val payMethod = p1 as PayMethodFilterType
                val adapterFilters = dialog.payMethodAdapter.items
                // The copies all start unchecked, so a row's check state comes only from the
                // branch below and not from the old items.
                val payFilters = ArrayList<PayMethodFilterType>()
                for (filter in adapterFilters) {
                    payFilters.add(PayMethodFilterType(filter.id, filter.name, filter.color, false))
                }
                val selectedPayMethods = dialog.selectedPayMethods
                when (payMethod.id) {
                    "-1" -> {
                        selectedPayMethods.clear()
                        payFilters.forEach {
                            it.checked = false
                            if (it.id == "-1") {
                                it.checked = true
                            }
                        }
                    }
                    else -> {
                        // At most three payment methods may be selected at once
                        if (selectedPayMethods.size == 3 && !payMethod.checked) {
                            PoloToast.showResource(
                                binding.root.context,
                                R.string.otc_filter_payment_count_exceed_tip,
                                PoloToast.Duration.SHORT
                            )
                            return
                        }
                        // A checked row is toggled off by removing its id. An unchecked row is
                        // added under its id, so a repeated id replaces the earlier entry.
                        if (payMethod.checked) {
                            selectedPayMethods.remove(payMethod.id)
                        } else {
                            selectedPayMethods[payMethod.id] = payMethod
                        }
                        // Rows whose ids are in the map are checked. If nothing is left selected,
                        // the first row in adapter order is checked so that one row is always
                        // marked.
                        if (selectedPayMethods.isNotEmpty()) {
                            payFilters.forEach {
                                if (selectedPayMethods[it.id] != null) {
                                    it.checked = true
                                }
                            }
                        } else {
                            payFilters.firstOrNull()?.checked = true
                        }
                    }
                }
                dialog.updateSelectedCount(selectedPayMethods)
                dialog.payMethodAdapter.submitList(payFilters)
                // Reads the adapter's items after submitList to choose between showing and hiding
                // the error container.
                if (dialog.payMethodAdapter.items.isEmpty()) {
                    binding.llErrorContainer.visibility = View.VISIBLE
                } else {
                    binding.llErrorContainer.visibility = View.GONE
                }
            }
            else -> {
                val filter = p1 as C2CMerchantFilterType
                // Tapping the type that is already checked does nothing, so one type always stays
                // selected.
                if (filter.checked) {
                    return
                }
                val filters = dialog.merchantTypeData
                // Only the tapped type is checked. For example, with types A, B and C, tapping B
                // gives false, true, false.
                val newFilters =
                    filters.map { C2CMerchantFilterType(it.type, it.name, filter.type == it.type) }
                val adapter = dialog.merchantAdapter
                // The diff is worked out between the old and new lists before the adapter's list
                // is replaced, then dispatched so only the changed rows rebind.
                val diffCallback = OtcMerchantFilterAdapter.DiffCallback(adapter.filters, newFilters)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                adapter.filters = newFilters
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
    }
}
