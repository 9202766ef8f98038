/*
 * Shows the rows of the average entry price calculator in a RecyclerView, one row per
 * CalculatorAvgEntryPriceBean, each with a price field and a quantity field. updateItems diffs the
 * current list against the new one before replacing it, matching rows by id and comparing contents
 * by toString. Each bind sets hints, unit labels and decimal precision on both inputs from the
 * bean's kuMexInfo, fills them from the bean, refreshes the equivalent line and toggles the
 * divider and delete icon. It then attaches listeners that carry the bean, holder and adapter,
 * tagged 0 for price, 1 for quantity and 2 for delete. parseQuantity and updateEquivalent both
 * branch on amountUnitFlag: 1 divides by ctVal, 2 takes contracts as they are, and any other value
 * goes through the price.
 */
package com.obvator.poloniex.main.futures.trade.calculator.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import futures.avgentryprice.AvgEntryPriceEditListener
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemCalculatorPositionBinding
import com.obvator.poloniex.main.futures.trade.bean.CalculatorAvgEntryPriceBean
import com.obvator.poloniex.main.futures.trade.calculator.AvgEntryPriceFunction
import com.obvator.poloniex.main.futures.trade.inflateLayout
import app.ui.common.ItemClickDispatcher
import app.consumers.MultiActionFunction
import java.math.BigDecimal
import java.math.RoundingMode

class FutureCalculatorPositionAdapter constructor(
    val deleteAction: MultiActionFunction,
    val inputChangeAction: AvgEntryPriceFunction,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this directly notifies the RecyclerView of nothing. updateItems assigns it only
     * after the diff has been taken against the old value.
     */
    var items: List<CalculatorAvgEntryPriceBean> = emptyList()

    fun updateItems(value: List<CalculatorAvgEntryPriceBean>) {
        // The diff must be computed before items is replaced, because DiffCallback reads the
        // current list as the old side.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, value as ArrayList<CalculatorAvgEntryPriceBean>))

        items = value
        // Dispatching after the assignment means positions rebound by the RecyclerView index into
        // the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            ItemCalculatorPositionBinding.bind(
                parent.inflateLayout(
                    R.layout.item_calculator_position,
                    parent,
                    false
                )
            )
        )

    inner class ViewHolder constructor(val binding: ItemCalculatorPositionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: CalculatorAvgEntryPriceBean) {
            val kuMexInfo = bean.kuMexInfo
            binding.apply {
                // The row title is the entry price label with the bean's seq in parentheses.
                tvPriceTitle.text = "${root.context.getString(R.string.entry_price)}(${bean.seq})"

                inputPrice.apply {
                    setHintText(root.context.getString(R.string.please_enter_price))
                    setFlagText("USDT")
                    // Price input always uses the contract's price precision, whatever the
                    // quantity unit.
                    applyPrecision(kuMexInfo.contractPricePrecision(), false)
                }

                inputQuantity.apply {
                    setHintText(root.context.getString(R.string.please_enter_quantity))
                    setFlagText(kuMexInfo.getAmountUnit(root.context))

                    // Flag 1 takes its precision from the step lotSz × |ctVal|, with each factor
                    // falling back to 1. For example, lotSz 1 and ctVal 0.001 give a step of
                    // 0.001. Flag 2 uses the contract amount precision, and any other flag allows
                    // 2 decimals.
                    when (kuMexInfo.amountUnitFlag) {
                        1 -> {
                            val precision =
                                kuMexInfo.lotSz.decimalOrDefault("1")
                                    .multiply(kuMexInfo.ctVal?.abs().decimalOrDefault("1"))
                                    .getPrecision()
                            applyPrecision(precision, false)
                        }
                        2 -> applyPrecision(kuMexInfo.contractAmountPrecision(), false)
                        else -> applyPrecision(2, false)
                    }
                }

                // Both fields are filled before this bind's listeners are attached further down.
                inputPrice.currentText = bean.price
                inputQuantity.currentText = bean.quantity

                // The equivalent line is computed from bean.quantity, not from the text now in the
                // field.
                updateEquivalent(bean)

                if (bean.showDivider) {
                    bottomDivider.visibility = View.VISIBLE
                } else {
                    bottomDivider.visibility = View.GONE
                }

                if (bean.showDelete) {
                    ivDelete.visibility = View.VISIBLE
                } else {
                    ivDelete.visibility = View.GONE
                }

                // A fresh listener is built on every bind so that it refers to the bean now shown
                // in this holder. The last argument tells price (0) apart from quantity (1).
                inputPrice.setTextChangeAction(AvgEntryPriceEditListener(
                    bean,
                    this@ViewHolder,
                    this@FutureCalculatorPositionAdapter,
                    0
                ))

                inputQuantity.setTextChangeAction(AvgEntryPriceEditListener(
                    bean,
                    this@ViewHolder,
                    this@FutureCalculatorPositionAdapter,
                    1
                ))

                // Tag 2 together with the bean lets the adapter's dispatcher tell which row's
                // delete was tapped.
                ivDelete.setOnClickListener(
                    ItemClickDispatcher(
                        2,
                        this@FutureCalculatorPositionAdapter,
                        bean
                    )
                )
            }
        }

        // Converts the typed quantity into contracts. It returns null when the quantity field is
        // empty, or when the unit needs a price and bean.price is empty or zero. The quantity comes from
        // the input field, while the price comes from the bean.
        fun parseQuantity(bean: CalculatorAvgEntryPriceBean): BigDecimal? {
            return if (binding.inputQuantity.currentText.isNotEmpty()) {
                val kuMexInfo = bean.kuMexInfo
                var quantity = when (kuMexInfo.amountUnitFlag) {
                    // Flag 1 quantities are coin amounts, divided by ctVal and rounded down to
                    // whole contract steps. For example, 0.0105 with ctVal 0.001 and precision 0
                    // gives 10.
                    1 -> BigDecimal(binding.inputQuantity.currentText)
                        .divide(
                            kuMexInfo.ctVal ?: BigDecimal.ONE,
                            kuMexInfo.contractAmountPrecision(),
                            RoundingMode.DOWN
                        )
                    // Flag 2 input is already a contract count and is used unchanged.
                    2 -> BigDecimal(binding.inputQuantity.currentText)
                    else -> BigDecimal(binding.inputQuantity.currentText)
                }

                // Other units need the price to be converted into contracts
                if (kuMexInfo.amountUnitFlag != 1 && kuMexInfo.amountUnitFlag != 2) {
                    // The input is divided by price at 8 decimals, then by ctVal. For example, 100
                    // at price 50000 gives 0.002, and with ctVal 0.001 that gives 2 contracts. A
                    // zero price returns null instead of dividing.
                    if (bean.price.isNotEmpty() && BigDecimal(bean.price).compareTo(BigDecimal.ZERO) != 0) {
                        quantity =
                            quantity.divide(
                                BigDecimal(bean.price),
                                8,
                                RoundingMode.DOWN
                            )

                        quantity =
                            quantity.divide(
                                kuMexInfo.ctVal ?: BigDecimal.ONE,
                                kuMexInfo.contractAmountPrecision(),
                                RoundingMode.DOWN
                            )
                        quantity
                    } else {
                        null
                    }
                } else {
                    quantity
                }

            } else {
                null
            }
        }

        // Shows the approximate equivalent of the entered quantity
        @SuppressLint("SetTextI18n")
        fun updateEquivalent(bean: CalculatorAvgEntryPriceBean) {
            // Works from the bean rather than the input field, unlike parseQuantity.
            val quantityData = bean.quantity
            val kuMexInfo = bean.kuMexInfo

            if (quantityData.isEmpty()) {
                binding.tvAmountSwitchTip.text = "≈ --"
                return
            }

            // Flag 1 shows the contract count followed by the card label. Flag 2 shows quantity ×
            // ctVal in the base currency. Other flags show quantity ÷ price in the base currency,
            // with XBT shown as BTC.
            binding.tvAmountSwitchTip.text = when (kuMexInfo.amountUnitFlag) {
                1 -> {

                    val sub = "≈" + MoneyFormatter.formatCrypto(
                        binding.root.context,
                        BigDecimal(quantityData)
                            .divide(
                                kuMexInfo.ctVal ?: BigDecimal.ONE,
                                kuMexInfo.contractAmountPrecision(),
                                RoundingMode.DOWN
                            ),
                        kuMexInfo.contractAmountPrecision(),
                        kuMexInfo.inputContractAmountPrecision,
                        true,
                        false
                    ) + " ${binding.root.context.getString(R.string.card)}"

                    sub
                }
                2 -> {
                    "≈" + MoneyFormatter.formatCrypto(
                        binding.root.context,
                        BigDecimal(quantityData)
                            .multiply(kuMexInfo.ctVal ?: BigDecimal.ONE),
                        kuMexInfo.inputContractAmountCurrencyPrecision ?: 2,
                        kuMexInfo.inputContractAmountCurrencyPrecision ?: 8,
                        true,
                        false
                    ) + " ${kuMexInfo.bCcy.xbtToBtc()}"
                }
                else -> {
                    val price = bean.price
                    // An empty or zero price cannot be divided by, so the row shows "≈ --" just as
                    // it does for an empty quantity.
                    if (price.isEmpty() || BigDecimal(price).compareTo(BigDecimal.ZERO) == 0) {
                        "≈ --"
                    } else {
                        "≈" + MoneyFormatter.formatCrypto(
                            binding.root.context,
                            BigDecimal(quantityData)
                                .divide(
                                    BigDecimal(bean.price),
                                    kuMexInfo.inputContractAmountCurrencyPrecision ?: 8,
                                    RoundingMode.DOWN
                                ),
                            kuMexInfo.inputContractAmountCurrencyPrecision ?: 2,
                            kuMexInfo.inputContractAmountCurrencyPrecision ?: 8,
                            true,
                            false
                        ) + " ${kuMexInfo.bCcy.xbtToBtc()}"
                    }
                }
            }
        }
    }

    /**
     * DiffUtil uses this callback to match rows by id and to treat a row as unchanged only when
     * its toString output is identical.
     */
    class DiffCallback(
        private val oldList: List<CalculatorAvgEntryPriceBean>,
        private val newList: ArrayList<CalculatorAvgEntryPriceBean>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Content equality depends on the bean's toString covering every field the row
            // displays.
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

    }
}
