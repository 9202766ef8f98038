/*
 * Bottom-sheet dialog where the user picks one merchant-type filter and any number of pay methods,
 * then turns that choice into an OtcAdFilter passed to one of two callbacks. The caller owns
 * merchantTypeData and payMethodData, and the dialog changes their checked flags in place, so a
 * selection stays with those lists between showings. selectedPayMethods holds the chosen
 * pay-method ids: onCreate rebuilds it from the checked flags, the pay-method adapter and the
 * search box update it, and submitFilter reads it. Reset reports through reSetAction, while the
 * filter button and each merchant-item callback report through filterAction.
 */
package com.obvator.poloniex.main.otc.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogC2cFilterBinding
import com.obvator.poloniex.main.otc.home.adatper.OtcMerchantFilterAdapter
import com.obvator.poloniex.main.otc.home.adatper.OtcPayMethodFilterAdapter
import com.obvator.poloniex.main.otc.home.bean.C2CMerchantFilterType
import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import com.obvator.poloniex.main.otc.home.bean.PayMethodFilterType
import com.obvator.poloniex.utils.GridSpaceItemDecoration

import java.util.ArrayList
import java.util.LinkedHashMap

class C2CFilterDialog(
    context: Context,
    val merchantTypeData: ArrayList<C2CMerchantFilterType>,
    private val payMethodData: ArrayList<PayMethodFilterType>,
    private val reSetAction: (OtcAdFilter) -> Unit,
    private val filterAction: (OtcAdFilter) -> Unit
) : Dialog(context, R.style.base_dialog) {
    companion object {
        const val defaultIndex = 0
    }


    val binding: DialogC2cFilterBinding =
        DialogC2cFilterBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_c2c_filter, null, false)
        )

    /**
     * Each time the merchant adapter fires its callback, the filter goes out at once through
     * filterAction and the dialog stays open; submitFilter takes the choice from the first item
     * whose checked flag is set.
     */
    val merchantAdapter by lazy {
        OtcMerchantFilterAdapter {
            submitFilter(false)
        }
    }

    val payMethodAdapter by lazy {
        OtcPayMethodFilterAdapter {
            // The tapped item may be a copy made by the search branch, so payMethodData is not
            // changed then; that toggle reaches the full list only through selectedPayMethods once
            // the query is cleared.
            it.checked = !it.checked
            // The item with id "-1" is flipped and redrawn but never recorded, so it never counts
            // toward the selected total or the payMethod string.
            if (it.checked && it.id != "-1") {
                selectedPayMethods[it.id] = it
            } else {
                selectedPayMethods.remove(it.id)
            }
            getPayMethodAdapter().updateItemChecked(it)
            updateSelectedCount(selectedPayMethods)
        }
    }

    fun submitFilter(reset: Boolean) {
        val filter = OtcAdFilter()
        // Only the first checked merchant item counts; with none checked, no merchant field is set
        // here.
        val selectedFilter = merchantAdapter.filters.find { it.checked }
        selectedFilter?.let {
            when (it.type) {
                // Type 1 clears all four flags, types 2 to 5 each set one flag, and type 6 sets
                // merchantTag, so at most one of these criteria is turned on; any other type sets
                // nothing.
                1 -> {
                    filter.isFollowed = null
                    filter.isTraded = null
                    filter.isMerchant = null
                    filter.isThumbsUp = null
                }
                2 -> filter.isTraded = true
                3 -> filter.isMerchant = true
                4 -> filter.isThumbsUp = true
                5 -> filter.isFollowed = true
                6 -> filter.merchantTag = "1"
            }
        }

        // A reset drops merchantTag even if type 6 was chosen, and it does not build payMethod
        // from selectedPayMethods.
        if (reset) {
            filter.merchantTag = null
            reSetAction(filter)
        } else {
            // Ids follow the map's insertion order: selecting id "7" and then "3" gives "7,3". An
            // empty map gives null rather than an empty string.
            filter.payMethod = selectedPayMethods.values.joinToString(",") { paymentMethod ->
                paymentMethod.id
            }.ifEmpty {
                null
            }

            filterAction(filter)
        }
    }

    /**
     * Keyed by pay-method id, so an id appears at most once and a second toggle removes it.
     */
    val selectedPayMethods = LinkedHashMap<String, PayMethodFilterType>()
    @JvmName("getPayMethodAdapterValue")
    private fun getPayMethodAdapter(): OtcPayMethodFilterAdapter = payMethodAdapter

    /**
     * With two ids selected, the label is the select-payment-method text, a space, then in
     * parentheses the selected text joined directly to 2; with none, only the select text is
     * shown.
     */
    fun updateSelectedCount(selectedPayMethods: LinkedHashMap<String, PayMethodFilterType>) {
        if (selectedPayMethods.isNotEmpty()) {
            binding.tvSelectPayMethod.text =
                "${binding.root.context.getString(R.string.select_payment_method)} (${binding.root.context.getString(R.string.selected)}${selectedPayMethods.size})"
        } else {
            binding.tvSelectPayMethod.text = binding.root.context.getString(R.string.select_payment_method)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = this.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ScreenUtils.getScreenWidth()
        // Full screen width, a fixed height of 720 dp, anchored to the bottom.
        layoutParams?.height = ViewUtils.dpToPixels(720f)
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // Cleared and rebuilt on each onCreate from the lists' checked flags, leaving out the "-1"
        // item just as the click handler does.
        selectedPayMethods.clear()

        payMethodData.filter {
            it.checked && it.id != "-1"
        }.forEach {
            selectedPayMethods[it.id] = it
        }

        binding.run {
            recyclerViewAd.let { recyclerView ->
                recyclerView.layoutManager = GridLayoutManager(root.context, 2)
                recyclerView.addItemDecoration(
                    GridSpaceItemDecoration(
                        2,
                        ViewUtils.dpToPixels(12f),
                        ViewUtils.dpToPixels(12f)
                    )
                )
                recyclerView.adapter = merchantAdapter
            }

            recyclerViewPayMethod.let { recyclerView ->
                recyclerView.layoutManager = GridLayoutManager(root.context, 2)
                recyclerView.addItemDecoration(
                    GridSpaceItemDecoration(
                        2,
                        ViewUtils.dpToPixels(12f),
                        ViewUtils.dpToPixels(12f)
                    )
                )
                recyclerView.adapter = getPayMethodAdapter()
            }

            // Both adapters receive the caller's own list objects, so flags changed through them
            // are the same ones that Reset and the search later read.
            merchantAdapter.filters = merchantTypeData
            getPayMethodAdapter().submitList(payMethodData)
            updateSelectedCount(selectedPayMethods)

            ivClose.setOnClickListener {
                dismiss()
            }

            // Reset unchecks every merchant type, checks index 0, leaves only the first pay method
            // checked and empties selectedPayMethods, then pushes both lists to the adapters
            // before reporting. Both lists must be non-empty, or the index-0 lookups throw.
            btReset.setOnClickListener {
                for (merchantType in merchantTypeData) {
                    merchantType.checked = false
                }

                val defaultIndex = 0

                val type = merchantTypeData[defaultIndex]
                merchantTypeData[defaultIndex] = type.copy(checked = true)
                (merchantTypeData[defaultIndex] as C2CMerchantFilterType).checked = true

                selectedPayMethods.clear()
                payMethodData.let { payMethods ->
                    for (payMethod in payMethods) {
                        payMethod.checked = false
                    }

                    payMethods[0].checked = true
                }

                merchantAdapter.filters = merchantTypeData
                getPayMethodAdapter().submitList(payMethodData)
                updateSelectedCount(selectedPayMethods)
                // This runs after the merchant flags change, so submitFilter finds index 0 as the
                // checked type.
                submitFilter(true)
                dismiss()
            }

            btFilter.setOnClickListener {
                submitFilter(false)
                dismiss()
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()) {
                        // Empty query: show the full list again with the remembered selection
                        if (selectedPayMethods.isNotEmpty()) {
                            // Flags are rebuilt from selectedPayMethods, which also holds any
                            // toggles made on copies during the search.
                            payMethodData.forEach {
                                it.checked = false
                                if (selectedPayMethods[it.id] != null) {
                                    it.checked = true
                                }
                            }
                        } else {
                            // When nothing is selected, the first item is checked, the same state
                            // Reset leaves.
                            payMethodData.firstOrNull()?.let { it.checked = true }
                        }
                        getPayMethodAdapter().submitList(payMethodData)
                    } else {
                        // Search works on copies so the original list keeps its state
                        getPayMethodAdapter().submitList(
                            payMethodData.map {
                                // Each copy takes its checked flag from selectedPayMethods, not
                                // from the original item, so the "-1" item always shows as
                                // unchecked while searching.
                                PayMethodFilterType(
                                    id = it.id,
                                    name = it.name,
                                    color = it.color,
                                    selectedPayMethods[it.id]?.checked ?: false
                                )
                            }.filter { it.name.contains(s.toString()) }.sortedBy {
                                // Matching is a case-sensitive substring test, and results are
                                // sorted by where the query first appears: for query "ba", "bank"
                                // (index 0) comes before "cash bag" (index 5). sortedBy is stable,
                                // so ties keep list order.
                                it.name.indexOf(s.toString())
                            }.map {
                                PayMethodFilterType(it.id, it.name, it.color, it.checked)
                            }
                        )
                    }

                    // The empty-state container shows when the adapter holds no items, for example
                    // when no name contains the query.
                    if (getPayMethodAdapter().items.isEmpty()) {
                        llErrorContainer.isVisible = true
                    } else {
                        llErrorContainer.isGone = true
                    }

                    updateSelectedCount(selectedPayMethods)
                }
            })
        }
    }
}
