/*
 * Builds the trading screen's pickers and confirmation dialogs. Most pickers pass a string array
 * to showSelectListDialog, which shows one row per string and reports the tapped row's index and
 * text to the caller's BiConsumer. Contract-dependent values (tick size, multiplier, settle unit,
 * precision, minimum margin) are read from KuMexDataManager.currentContract when each dialog is
 * built or bound, so they follow whichever contract is current at that moment. Functions that
 * return a DialogFragmentHelper leave showing it to the caller; the other functions call show
 * themselves.
 */
package com.cylabex.kumex.trade

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import b.d.b.c.e_2

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.data.rate.formatScale
import com.cylabex.data.rate.orDefault
import com.cylabex.data.rate.orZero
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.entity.KuMexOrderRequestEntity
import com.cylabex.kumex.entity.KuMexPriceEntity
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.entity.getAmountShowWithoutUnit
import com.cylabex.kumex.ext.attrColor
import com.cylabex.kumex.ext.attrColorOr
import com.cylabex.resources.dialog.DialogFragmentHelper
import com.cylabex.resources.dialog.SelectDialog
import com.cylabex.resources.dialog.SelectEntity
import com.cylabex.sdk.AppContext
import com.cylabex.sdk.util.ResourceHelper
import com.cylabex.utils.DecimalInputFilter
import com.cylabex.utils.ext.onClick
import com.cylabex.utils.ext.orEmptyString
import com.cylabex.utils.ext.orFalse
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.toCurrencyDisplay
import com.cylabex.utils.highlightText

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.collections.h_2

/**
 * The index passed to biConsumer is the row's adapter position, which works as an index into array
 * because the list below holds one entry per string in the same order. The fragment tag comes from
 * the callback's toString().
 */
fun showSelectListDialog(
    array: Array<String>, childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>
) {
    // Rows must keep array order so that adapterPosition maps back to the same array element in
    // the listener.
    val list = ArrayList<SelectDialog.SelectItem>()
    for (x in array) {
        list.add(SelectEntity(x))
    }
    // The clicked SelectItem is ignored, and the text is read back from the original array by
    // position.
    val listener = BiConsumer<BaseViewHolder, SelectDialog.SelectItem> {
            holder, _ ->
        biConsumer.accept(holder.adapterPosition, array[holder.adapterPosition])
    }
    SelectDialog.create(list, listener).show(childFragmentManager, biConsumer.toString())
}

/**
 * Scales each configured order-book level by the current contract's tick size before listing it.
 * For example, level "5" with tick size 0.5 gives "2.5". With no current contract the tick size
 * falls back to 1, so levels appear unchanged. No scheduler is applied, so the chain runs and
 * shows the dialog on the calling thread.
 */
@SuppressLint("CheckResult")
fun showOrderBookLevelDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    Observable.fromIterable(h_2.c0(ResourceHelper.getStringArray(R.array.bkumex_orderbook_level)))
        .map {
            // each level is a multiple of the contract tick size
            val stepNumber = BigDecimal(it)
            val tickSizeNumber = KuMexDataManager.currentContract?.tickSize.orDefault("1")
            // stripTrailingZeros removes padding such as "2.50", and toPlainString then avoids
            // exponent form: 10 stripped becomes 1E+1, but prints as "10".
            val stepTickSize = stepNumber.multiply(tickSizeNumber).stripTrailingZeros()
            stepTickSize.toPlainString()
        }
        .toList()
        .map { it.toTypedArray() }
        .subscribe({ list ->
            showSelectListDialog(list, childFragmentManager, biConsumer)
        }, {
            // A level string that BigDecimal cannot parse ends the stream here, so no dialog is
            // shown.
            it.printStackTrace()
        })
}

fun showPriceTypeDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    showSelectListDialog(ResourceHelper.getStringArray(R.array.bkumex_price_type), childFragmentManager, biConsumer)
}

/**
 * Offers only the first two price types.
 */
fun showStopOrderTypeDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    // The reported index still matches positions 0 and 1 of the full price-type array, so callers
    // can read it the same way as with showPriceTypeDialog.
    val array = ArrayList<SelectDialog.SelectItem>()
    val list = ResourceHelper.getStringArray(R.array.bkumex_price_type)
    // Requires the resource array to hold at least two entries.
    for (x in 0..1) {
        array.add(SelectEntity(list[x]))
    }
    val listener = BiConsumer<BaseViewHolder, SelectDialog.SelectItem> {
            holder, _ ->
        biConsumer.accept(holder.adapterPosition, list[holder.adapterPosition])
    }
    SelectDialog.create(array, listener).show(childFragmentManager, "showStopOrderTypeDialog")
}

/**
 * Offers two units. Index 0 is contracts, labelled with one contract's value (the absolute
 * multiplier followed by the settle unit). Index 1 is the settle unit itself.
 */
fun showTradeUnitDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    val list = mutableListOf<String>().apply {
        add(
            AppContext.get().getString(
                R.string.trade_unit_stub,
                StringBuilder().apply {
                    append(AppContext.get().getString(R.string.card))
                    append(
                        AppContext.get().getString(
                            R.string.one_card_value,
                            StringBuilder()
                                .apply {
                                    // abs keeps a negative multiplier positive, and
                                    // stripTrailingZeros plus toPlainString turn -0.0010 into
                                    // "0.001". With no contract this part is empty.
                                    append(KuMexDataManager.currentContract?.multiplier?.abs()?.stripTrailingZeros()?.toPlainString().orEmptyString())
                                    append(KuMexDataManager.currentContract?.settleUnit)
                                }
                                .toString()
                        )
                    )
                }.toString()
            )
        )
        add(
            AppContext.get().getString(
                R.string.trade_unit_stub,
                KuMexDataManager.currentContract?.settleUnit
            )
        )
    }
    showSelectListDialog(list.toTypedArray(), childFragmentManager, biConsumer)
}


fun showPendingTypeDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    showSelectListDialog(ResourceHelper.getStringArray(R.array.bkumex_pending_types), childFragmentManager, biConsumer)
}


fun showAllOrSingleDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    showSelectListDialog(ResourceHelper.getStringArray(R.array.kucoin_all_or_single), childFragmentManager, biConsumer)
}

fun showStopPriceTypeDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    showSelectListDialog(ResourceHelper.getStringArray(R.array.bkumex_stop_price_type), childFragmentManager, biConsumer)
}

fun showRecordTypeDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    showSelectListDialog(ResourceHelper.getStringArray(R.array.bkumex_record_type), childFragmentManager, biConsumer)
}

fun showDelegationTypeDialog(childFragmentManager: FragmentManager, biConsumer: BiConsumer<Int, String>) {
    showSelectListDialog(ResourceHelper.getStringArray(R.array.bkumex_delegation_type), childFragmentManager, biConsumer)
}

/**
 * Confirm runs callback first and then dismisses, while the close icon only dismisses.
 * dismissAllowingStateLoss does not throw if the host's state has already been saved.
 */
fun showCloseLossDialog(manager: FragmentManager, callback: () -> Unit) {
    DialogFragmentHelper.newInstance(R.layout.bkumex_dialog_close_stop_loss).setConvertListener { holder, dialog ->
        holder.convertView.findViewById<AppCompatImageView>(R.id.closeLossClose).onClick {
            dialog.dismissAllowingStateLoss()
        }
        holder.convertView.findViewById<AppCompatTextView>(R.id.closeLossConfirm).onClick {
            callback.invoke()
            dialog.dismissAllowingStateLoss()
        }
    }.show(manager, "kumex_closs_loss_dialog")
}

/**
 * Same flow as showCloseLossDialog, but with the take-profit layout, view ids and tag.
 */
fun showCloseGainsDialog(manager: FragmentManager, callback: () -> Unit) {
    DialogFragmentHelper.newInstance(R.layout.bkumex_dialog_close_stop_gains).setConvertListener { holder, dialog ->
        holder.convertView.findViewById<AppCompatImageView>(R.id.closeGainsClose).onClick {
            dialog.dismissAllowingStateLoss()
        }
        holder.convertView.findViewById<AppCompatTextView>(R.id.closeGainsConfirm).onClick {
            callback.invoke()
            dialog.dismissAllowingStateLoss()
        }
    }.show(manager, "kumex_closs_gains_dialog")
}

/**
 * The close price comes from the opposite side of the book: long positions (isBuyMore) close at
 * the best bid, short ones at the best ask. The wrapper drops the dialog's first callback value
 * and forwards only curSize.
 */
fun getMarketCloseDialog(
    price: KuMexPriceEntity, mPosition: PositionEntity, fragment: KuMexFragment,
    callback: (size: BigDecimal) -> Unit
): DialogFragmentHelper {

    return SizeInputDialog.Builder()
        .setPosition(mPosition)
        .setPrice(price)
        .setMarketClose(true)
        .setClosePrice(
            if (mPosition.isBuyMore) fragment.bestBidPrice
            else fragment.bestAskPrice
        )
        .build()
        .apply {
            setCallback { _, curSize ->
                callback.invoke(curSize)
            }
        }
}

/**
 * Limit-close variant: no close price is set, and the callback receives both values unchanged.
 */
fun createSizeInputDialog(
    price: KuMexPriceEntity, mPosition: PositionEntity, callback: (size: String, curSize: BigDecimal) -> Unit
): DialogFragmentHelper {
    return SizeInputDialog.Builder()
        .setPosition(mPosition)
        .setPrice(price)
        .setMarketClose(false)
        .build()
        .apply {
            setCallback(callback)
        }
}

/**
 * Entered amounts allow 8 decimals for inverse contracts and 2 otherwise. On confirm, an amount
 * below the contract minimum shows the hint as a warning, an amount above balance shows an
 * insufficient-balance toast, and only otherwise is the dialog dismissed and the amount passed on.
 * For example, with minimum 0.001 and balance 0.5, entering 0.0005 warns, 0.6 is refused and 0.2
 * is accepted.
 */
fun getAddEnsureMoneyDialog(
    balance: BigDecimal,
    position: PositionEntity,
    biConsumer: BiConsumer<BigDecimal, DialogFragmentHelper>
): DialogFragmentHelper {
    return DialogFragmentHelper.newInstance(R.layout.bkumex_dialog_add_ensure_money, -1).setConvertListener { holder, dialog ->
        // decimal places allowed for the entered amount
        val precision = if (KuMexDataManager.currentContract?.isInverse.orFalse()) 8 else 2
        val editText = holder.getView<EditText>(R.id.et_input)
        // Input is limited to the same number of decimals as the balance shown below, so a
        // filled-in balance always passes the filter.
        editText.filters = arrayOf<InputFilter>(DecimalInputFilter(precision))
        // On each emission, confirm is enabled only while the field holds text.
        e_2.a(editText).subscribe({
            holder.getView<TextView>(R.id.tv_confirm).isEnabled = !editText.text.isNullOrEmpty()
        }, {
            it.printStackTrace()
        })
        // The hint text doubles as the warning message for amounts below the minimum.
        editText.hint = ResourceHelper.getString(R.string.min_qty, KuMexDataManager.currentContract?.minEnsureAmountDisplay)
        holder.setText(R.id.tv_amount, position.amountDisplay)
        holder.setText(
            R.id.tv_balance,
            ResourceHelper.getString(R.string.available_balance) + ": " +
                    balance.formatScale(scaled = precision) + " " +
                    KuMexDataManager.currentContract?.settleCurrency.orEmptyString().toCurrencyDisplay()
        )
            .setText(R.id.tv_position_lever, position.leverDisplay)
            .setText(R.id.tv_position_ensure_money, position.ensureAmountDisplay)
            .setOnClickListener(R.id.iv_close) {
                dialog.dismiss()
            }
            .setOnClickListener(R.id.tv_balance) {
                // fill in the whole available balance
                editText.setText(balance.formatScale(scaled = precision))
                // Moves the caret to the end of the filled-in value.
                editText.setSelection(editText.text.length)
            }
            .setOnClickListener(R.id.tv_confirm) {
                // Kotlin's < and > on BigDecimal use compareTo, so scale differences such as 1.0
                // versus 1.00 do not affect the checks.
                val amount = BigDecimal(editText.text.toString())
                if (amount < KuMexDataManager.currentContract?.minEnsureAmount!!) {
                    ToastUtils.w(editText.hint.toString())
                    return@setOnClickListener
                }
                if (amount > balance) {
                    ToastUtils.t(R.string.balance_insufficient)
                    return@setOnClickListener
                }
                // Dismisses before invoking the callback, but still passes the dialog so the
                // callback can use it.
                dialog.dismiss()
                biConsumer.accept(amount, dialog)
            }
    }
}


/**
 * Warns that the order will fill at once. The sentence combines direction, price, size without
 * unit, the symbol's display title, the opposite-side best-price label, firstPrice and a
 * comparison word. A buy reads as higher than the best sell price, and a sell as lower than the
 * best buy price.
 */
fun showDealNowConfirmDialog(
    requestEntity: KuMexOrderRequestEntity,
    firstPrice: String,
    action: Action
): DialogFragmentHelper {
    return DialogFragmentHelper.newInstance(R.layout.bkumex_dialog_deal_now_confirm, -1).setConvertListener { holder, dialog ->
        holder.setOnClickListener(R.id.iv_close) {
            dialog.dismiss()
        }
        holder.setOnClickListener(R.id.tv_confirm) {
            dialog.dismiss()
            // Runs only after the dialog is dismissed. The close icon dismisses without running
            // the action.
            action.run()
        }
        with(requestEntity) {
            val content = String.format(
                ResourceHelper.getString(R.string.deal_now_tips),
                ResourceHelper.getString(if (isBuy) R.string.long_in else R.string.short_escape),
                price,
                KuMexDataManager.currentContract.getAmountShowWithoutUnit(size?.toBigDecimal()),
                KuMexDataManager.getDisplayTitle(holder.itemView.context, symbol.orEmptyString()),
                ResourceHelper.getString(if (isBuy) R.string.sell_one else R.string.buy_one),
                firstPrice,
                ResourceHelper.getString(if (isBuy) R.string.higher else R.string.lower)
            )

            // Only the direction word is highlighted, teal for buys and red for sells.
            holder.setText(
                R.id.tv_content,
                highlightText(
                    holder.itemView.context,
                    content,
                    ResourceHelper.getString(if (isBuy) R.string.long_in else R.string.short_escape),
                    if (isBuy) holder.itemView.context.attrColor(R.attr.tealTextColor)
                    else holder.itemView.context.attrColor(R.attr.redTextColor)
                )
            )

        }
    }
}

/**
 * isOpen switches the title, tips and button text between enabling and disabling auto deposit.
 * Confirm hands the dialog to the consumer before dismissing.
 */
fun showAutoDepositDialog(isOpen: Boolean, consumer: Consumer<DialogFragmentHelper>): DialogFragmentHelper {
    return DialogFragmentHelper.newInstance(R.layout.bkumex_dialog_auto_ensure_money, -1).setConvertListener { holder, dialog ->
        holder.setText(R.id.tv_title, if (isOpen) R.string.open_auto_deposit_margin else R.string.close_auto_deposit_margin)
        holder.setText(R.id.tv_open_tips, if (isOpen) R.string.open_auto_deposit_tips else R.string.close_auto_deposit_margin_tips)
        holder.setText(R.id.tv_confirm, if (isOpen) R.string.confirm_open else R.string.confirm_close)
        holder.setOnClickListener(R.id.iv_close) {
            dialog.dismiss()
        }
        holder.setOnClickListener(R.id.tv_confirm) {
            consumer.accept(dialog)
            dialog.dismiss()
        }
    }
}

/**
 * Submit runs the action and then dismisses. Every row of the summary is filled from
 * requestEntity, with money values formatted in the current contract's base currency.
 */
fun showDelegationConfirmDialog(
    fragment: SubmitOrderFragment,
    requestEntity: KuMexOrderRequestEntity,
    action: Action
): DialogFragmentHelper {
    return DialogFragmentHelper.newInstance(R.layout.bkumex_dialog_delegation_confirm, -1).setConvertListener { holder, dialog ->
        holder.setOnClickListener(R.id.iv_close) {
            dialog.dismiss()
        }
        holder.setOnClickListener(R.id.tv_submit) {
            action.run()
            dialog.dismiss()
        }
        with(holder) {
            // Buys use colorPrimary and sells use redTextColor. If the attribute cannot be
            // resolved, R.color.primary is used.
            val itemColor = itemView.context.attrColorOr(
                if (requestEntity.isBuy) R.attr.colorPrimary
                else R.attr.redTextColor, R.color.primary
            )
            getView<View>(R.id.tv_submit).backgroundTintList = ColorStateList.valueOf(itemColor)
            setText(R.id.tv_submit, if (requestEntity.isBuy) R.string.buy_long else R.string.sell_short)
            setText(R.id.tv_lever, "${requestEntity.leverage}x")
            setText(R.id.tv_trigger_price, fragment.getString(R.string.trigger_price_stub, requestEntity.getShowStopType(AppContext.get())))
            setText(R.id.tv_deal_detail, requestEntity.getDealDetailLabel(fragment))
            // The trigger-price row's visibility follows whether requestEntity.stop is set.
            setGone(R.id.tv_trigger_price, !requestEntity.stop.isNullOrEmpty())
            setText(R.id.tv_delegation_worth, KuMexDataManager.currentContract?.getBaseCurrencyFormatter(requestEntity.delegationWorth))
            setText(R.id.tv_cost, KuMexDataManager.currentContract?.getBaseCurrencyFormatter(requestEntity.cost))
            setText(R.id.tv_deal_position_size, requestEntity.dealPositionSizeStr().orEmptyString())
            setText(
                R.id.tv_around_close_price,
                if (requestEntity.liquidationPrice.orZero().toDouble() == 0.0) {
                    "- - "
                } else {
                    // Rounds up for buys and down for sells, at the contract's price precision, or
                    // 0 decimals without a contract. For example, with precision 1, 9123.45 shows
                    // 9123.5 for a buy and 9123.4 for a sell.
                    requestEntity.liquidationPrice?.formatScale(
                        scaled = KuMexDataManager.currentContract?.contractPricePrecision().orZero(),
                        roundingMode = if (requestEntity.isBuy) RoundingMode.UP else RoundingMode.DOWN
                    )
                }
            )
        }
    }
}
