/*
 * Builds a bottom-anchored sheet that sums up a pending order from a TradeConfirmItem before the
 * order is placed. All the work happens in onCreate. It inflates and binds the layout and splits
 * the symbol into base and quote. Buy or sell then picks green or red styling, and the integer
 * order type decides which rows show and how the price text is built. Flags set in the type branch
 * are acted on only after the amount, price and total texts are written, because the smart-order
 * hint copies those texts; borrow, return, interest, fee and click handling follow.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.trade.confirm.TradeConfirmDismissAction
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.SwitchCheckedListener
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTradeConfirmBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.utils.SuperLabelUtils

class TradeConfirmDialog(
	context: Context,
	val tradeConfirmItem: TradeConfirmItem,
	val preferences: SharedPreferences?,
	val superEnabled: Boolean,
	val listener: TradeConfirmDismissAction
) : Dialog(context, R.style.bottom_trade_dialog) {
	
	/**
	 * Assigned in onCreate; reading it before the dialog is created throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: DialogTradeConfirmBinding
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DialogTradeConfirmBinding.bind(
			LayoutInflater.from(context).inflate(R.layout.dialog_trade_confirm, null, false)
		)
		setContentView(binding.root)
		// The window is pinned to the bottom and stretched to the full screen width, so the sheet
		// spans the display.
		window?.attributes?.gravity = Gravity.BOTTOM
		window?.attributes?.width = ScreenUtils.getScreenWidth()
		window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
		
		val coin = tradeConfirmItem.symbol
		// The symbol must contain an underscore: for ABC_XYZ the base is ABC and the quote is XYZ;
		// without one, index 1 is out of bounds.
		val quote = coin.split("_")[1]
		val base = coin.split("_")[0]
		val isBuy = tradeConfirmItem.isBuy
		val type = tradeConfirmItem.type
		val triggerPrice = tradeConfirmItem.stop
		
		binding.tvSymbol.text = "$base/$quote"
		
		val typeText: String
		
		// Buy and sell differ only in theme colours and label text; a missing theme attribute
		// leaves the default colour or background in place.
		when (isBuy) {
			true  -> {
				getThemeColorOrNull(context, R.attr.design_greenLine)?.let { binding.tvType.setTextColor(it) }
				getThemeColorOrNull(context, R.attr.design_green10)?.let {
					binding.tvType.background = DrawableUtils.roundedBackground(
						context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
						it
					)
				}
				typeText = context.getString(R.string.buy)
			}
			false -> {
				getThemeColorOrNull(context, R.attr.design_redLine)?.let { binding.tvType.setTextColor(it) }
				getThemeColorOrNull(context, R.attr.design_red10)?.let {
					binding.tvType.background = DrawableUtils.roundedBackground(
						context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
						it
					)
				}
				typeText = context.getString(R.string.sell)
			}
		}
		val typeText2: String
		var hidePrice = false
		var hideTriggerPrice = false
		var hideMarketTriggerPrice = false
		var hideMarketTriggerAvailable = false
		// Type codes 1 to 5 map to the limit, market, stop-limit, stop-market and post-only
		// labels, and any other code gives an empty label. Each branch also decides whether the
		// smart-order hint stays visible.
		when (type) {
			1 -> {
				typeText2 = context.getString(R.string.limit)
				binding.tvSmartOrderHint.visibility = View.GONE
			}
			2 -> {
				typeText2 = context.getString(R.string.market_price)
				binding.tvSmartOrderHint.visibility = View.GONE
				
				// A market buy hides the amount row and a market sell hides the total row.
				if (isBuy) {
					binding.tvAmount.visibility = View.GONE
					binding.tvAmountHint.visibility = View.GONE
				} else {
					binding.tvTotal.visibility = View.GONE
					binding.tvTotalHint.visibility = View.GONE
				}
				// Overwrites the price on the shared item with the market label, which the price
				// row later shows without a quote suffix.
				tradeConfirmItem.price = context.getString(R.string.market_price)
			}
			3 -> {
				typeText2 = context.getString(R.string.stop_limit)
				binding.tvStopLimitHint.visibility = View.VISIBLE
				binding.tvStopLimit.visibility = View.VISIBLE
				binding.tvSmartOrderHint.visibility = View.VISIBLE
				when (isBuy) {
					true  -> {
						binding.tvStopLimit.text = "≥ $triggerPrice $quote"
						getThemeColorOrNull(binding.root.context, R.attr.design_greenLine)?.let { binding.tvStopLimit.setTextColor(it) }
						// When the latest price is known (not "--") and below the trigger, the
						// hint stays visible and hidePrice is set; for example, latest 95 against
						// trigger 100. Otherwise the hint is hidden. Reaching the comparison
						// requires stop to be non-null.
						if (tradeConfirmItem.latestPrice != "--" && tradeConfirmItem.latestPrice.toDouble() < triggerPrice!!.toDouble()) {
							hidePrice = true
						} else {
							binding.tvSmartOrderHint.visibility = View.GONE
						}
					}
					false -> {
						binding.tvStopLimit.text = "≤ $triggerPrice $quote"
						getThemeColorOrNull(binding.root.context, R.attr.design_redLine)?.let { binding.tvStopLimit.setTextColor(it) }
						// Mirrors the buy case: a known latest price above the trigger, such as
						// 105 against 100, sets hideTriggerPrice.
						if (tradeConfirmItem.latestPrice != "--" && tradeConfirmItem.latestPrice.toDouble() > triggerPrice!!.toDouble()) {
							hideTriggerPrice = true
						} else {
							binding.tvSmartOrderHint.visibility = View.GONE
						}
					}
				}
			}
			4 -> {
				typeText2 = context.getString(R.string.stop_market)
				
				binding.tvStopMarketHint.visibility = View.VISIBLE
				binding.tvStopMarket.visibility = View.VISIBLE
				binding.tvSmartOrderHint.visibility = View.VISIBLE
				if (isBuy) {
					binding.tvAmount.visibility = View.GONE
					binding.tvAmountHint.visibility = View.GONE
					// Uses the same comparison as the stop-limit buy, but sets
					// hideMarketTriggerAvailable, which selects the market hint wording.
					if (tradeConfirmItem.latestPrice != "--" && tradeConfirmItem.latestPrice.toDouble() < triggerPrice!!.toDouble()) {
						hideMarketTriggerAvailable = true
					} else {
						binding.tvSmartOrderHint.visibility = View.GONE
					}
				} else {
					binding.tvTotal.visibility = View.GONE
					binding.tvTotalHint.visibility = View.GONE
					if (tradeConfirmItem.latestPrice != "--" && tradeConfirmItem.latestPrice.toDouble() > triggerPrice!!.toDouble()) {
						hideMarketTriggerPrice = true
					} else {
						binding.tvSmartOrderHint.visibility = View.GONE
					}
				}
				
				// Stop-market shows the trigger without the ≥ or ≤ prefix that stop-limit uses.
				binding.tvStopMarket.text = "$triggerPrice $quote"
				tradeConfirmItem.price = context.getString(R.string.market_price)
			}
			5 -> {
				typeText2 = context.getString(R.string.post_only)
				binding.tvSmartOrderHint.visibility = View.GONE
			}
			else -> {
				typeText2 = ""
			}
		}
		// Joins the order-type label and the side label with a space, with the type first.
		binding.tvType.text = "$typeText2 $typeText"
		binding.tvAmount.text = "${tradeConfirmItem.quantity} $base"
		// Types 2 and 4 have already replaced price with the market label, so no quote suffix is
		// appended.
		if (type == 2 || type == 4) {
			binding.tvPrice.text = tradeConfirmItem.price
		} else {
			binding.tvPrice.text = "${tradeConfirmItem.price} $quote"
		}
		binding.tvTotal.text = "${tradeConfirmItem.totalAmount} $quote"
		
		binding.tvConfirm.text = if (isBuy) {
			context.getString(R.string.confirm_buy_order)
		} else {
			context.getString(R.string.confirm_sell_order)
		}
		when (isBuy) {
			true  -> {
				binding.tvConfirm.background = DrawableUtils.roundedBackground(
					binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
					(getThemeColorOrNull(context, R.attr.design_greenFill)!!)
				)
			}
			false -> {
				binding.tvConfirm.background = DrawableUtils.roundedBackground(
					binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
					(getThemeColorOrNull(context, R.attr.design_redFill)!!)
				)
			}
		}
		// These blocks run after the amount, price, total and stop-market texts are set, because
		// they copy those view texts into the hint. At most one flag is set per order, since each
		// comes from a different type and side branch.
		if (hidePrice) {
			binding.tvSmartOrderHint.text = binding.root.context.getString(
				R.string.smart_order_rise_price_hint,
				tradeConfirmItem.stop + " " + quote,
				binding.tvAmount.text,
				binding.tvPrice.text
			)
		}
		if (hideTriggerPrice) {
			binding.tvSmartOrderHint.text = binding.root.context.getString(
				R.string.smart_order_drop_price_hint,
				tradeConfirmItem.stop + " " + quote,
				binding.tvAmount.text,
				binding.tvPrice.text
			)
		}
		if (hideMarketTriggerAvailable) {
			binding.tvSmartOrderHint.text = binding.root.context.getString(
				R.string.smart_market_order_rise_price_hint,
				binding.tvStopMarket.text,
				base,
				binding.tvTotal.text
			)
		}
		if (hideMarketTriggerPrice) {
			binding.tvSmartOrderHint.text = binding.root.context.getString(
				R.string.smart_market_order_drop_price_hint,
				binding.tvStopMarket.text,
				binding.tvAmount.text
			)
		}
		// The first space-separated token of the borrow string must parse as a number: "12.5 XYZ"
		// shows the rows, while "0 XYZ" hides them.
		if (!TextUtils.isEmpty(tradeConfirmItem.borrowCurrency) && tradeConfirmItem.borrowCurrency.split(" ")[0].toDouble() > 0) {
			binding.tvBorrowedCurrency.visibility = View.VISIBLE
			binding.tvBorrowedCurrencyHint.visibility = View.VISIBLE
			binding.tvBorrowedCurrency.text = tradeConfirmItem.borrowCurrency
		} else {
			binding.tvBorrowedCurrency.visibility = View.GONE
			binding.tvBorrowedCurrencyHint.visibility = View.GONE
		}
		if (!TextUtils.isEmpty(tradeConfirmItem.returnCurrency)) {
			binding.tvReturnCurrency.visibility = View.VISIBLE
			binding.tvReturnCurrencyHint.visibility = View.VISIBLE
			binding.tvReturnCurrency.text = tradeConfirmItem.returnCurrency
		} else {
			binding.tvReturnCurrency.visibility = View.GONE
			binding.tvReturnCurrencyHint.visibility = View.GONE
		}
		// Depends on the borrow block above having already set its visibility. The rate is divided
		// by 24 before formatting, so "0.48" is passed to the formatter as 0.02.
		if (!TextUtils.isEmpty(tradeConfirmItem.currencyInterestRate) && binding.tvBorrowedCurrency.visibility == View.VISIBLE) {
			binding.tvCurrencyInterestRate.text = FormatUtils.signedPercent2.format(tradeConfirmItem.currencyInterestRate.toDouble() / 24).toString()
			binding.tvCurrencyInterestRate.visibility = View.VISIBLE
			binding.tvCurrencyInterestRateHint.visibility = View.VISIBLE
		} else {
			binding.tvCurrencyInterestRate.visibility = View.GONE
			binding.tvCurrencyInterestRateHint.visibility = View.GONE
		}
		
		binding.tvFee.text = tradeConfirmItem.fee
		
		// With superEnabled the fee is tinted orange and the super label is shown; otherwise the
		// fee keeps its layout colour and the label visibility is set from false.
		if (superEnabled) {
			binding.tvFee.setTextColor(ContextCompat.getColor(context, R.color.design_orange200))
		}
		SuperLabelUtils.setLabelVisible(binding.tvSuper, superEnabled)
		// Confirm, cancel and close share one listener class and differ only in the integer code
		// passed with this dialog.
		binding.tvConfirm.setOnClickListener(TradeConfirmClickListener(this, 0))
		binding.tvCancel.setOnClickListener(TradeConfirmClickListener(this, 1))
		binding.ibClose.setOnClickListener(TradeConfirmClickListener(this, 2))
		binding.cbNoShow.setOnCheckedChangeListener(SwitchCheckedListener(this, 9))
	}
	
}
