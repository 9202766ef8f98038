/*
 * An editor for one take-profit or stop-loss leg of a futures order, built as a ConstraintLayout
 * around an inflated binding. It has a trigger price field, a companion field that shows the same
 * target as a price change, a profit amount or a return on margin, and an optional limit order
 * price. The host sets the leg kind, the direction, kuMexInfo, orderPrice, lotAmount, leverage and
 * any saved tpSlInfo, then calls updateViews to lay the leg out and restore values. Typing in the
 * companion field back-computes the trigger price through KuMexCalculator, while updateInputValue
 * and updateViews recompute the companion value from the trigger. Edits to either field report
 * validity through validAction, and buildTpSlInfo reads the fields back into a TpSlInfo, with "-1"
 * as the order price for a market exit.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.widget

import com.obvator.poloniex.widget.CommonInputEditText
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.TpSlInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.google.android.material.color.MaterialColors
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetFutureTpSlBinding
import com.obvator.poloniex.main.futures.trade.utils.KuMexCalculator
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One instance holds one leg, and isTp decides whether it acts as take-profit or stop-loss. Two
 * instances can be linked through enableLocalUpdate and updateInputValue.
 */
@SuppressLint("SetTextI18n")
class FutureTpSlWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with this view as parent, so the layout's children attach to the widget during
   * construction; init below relies on them existing.
   */
  val binding = WidgetFutureTpSlBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Position direction and leg kind together choose which side of orderPrice a valid trigger must
   * lie on and which quote-change flag applies. Change them through currentIsLong and currentIsTp.
   */
  private var isLong = true
  private var isTp = true

  /**
   * Contract info: its ctVal feeds the price and PnL calculations (falling back to 1 where used),
   * and its quote currency and price precision shape the displayed fields.
   */
  var kuMexInfo: KuMexInfo? = null

  /**
   * Open price, lot count and leverage of the order this leg belongs to. orderPrice is the
   * reference the trigger is validated against, and getMargin needs all three plus ctVal before it
   * returns a margin.
   */
  var orderPrice: BigDecimal? = null
  var lotAmount: BigDecimal? = null
  var leverage: Int? = null

  private val calculator = KuMexCalculator

  private var updating = false

   /**
    * Picks how the companion field expresses the target, matching items by their localized label
    * text. Only quote-change mode keeps the limit-price checkbox; ROI and profit-amount modes
    * uncheck and hide it, so buildTpSlInfo then reports a market exit ("-1").
    */
   val orderTypeSheet =
    CheckBoxBottomSheet<CommonCheckboxAdapter.BaseData<*>>(binding.root.context, onItemClick = { _, type ->
      val text = type.data as String
      val triggerPriceEditText = binding.typeEditText
      val orderPriceEditText = binding.orderPriceEditText
      val orderPriceLimitCheckBox = binding.cbOrderPriceLimitType

      when {
        text == binding.root.context.getString(R.string.by_quote_change) -> {
          // The direction flag comes from the leg kind and side, e.g. a short take-profit gets
          // tp_sl_flag_decline.
          triggerPriceEditText.currentFlagType = getTpSlQuoteChangeType()
          orderPriceLimitCheckBox.visibility = View.VISIBLE
          // The limit price field reappears only if the checkbox was already checked before the
          // switch.
          if (orderPriceLimitCheckBox.isChecked) {
            orderPriceEditText.visibility = View.VISIBLE
          }
        }

        text == binding.root.context.getString(R.string.by_roi) -> {
          triggerPriceEditText.currentFlagType = "tp_sl_flag_roi"
          orderPriceLimitCheckBox.isChecked = false
          orderPriceEditText.visibility = View.GONE
          orderPriceLimitCheckBox.visibility = View.GONE
        }

        else -> {
          triggerPriceEditText.currentFlagType = "tp_sl_flag_increase_amount"
          orderPriceLimitCheckBox.isChecked = false
          orderPriceEditText.visibility = View.GONE
          orderPriceLimitCheckBox.visibility = View.GONE
        }
      }
      updateVisibility()
    })

  /**
   * Maps the chosen label to a trigger source code, and any label other than last or index price
   * becomes MARK. The choice is also written into a copy of tpSlInfo, if one exists, and shown as
   * the label.
   */
  private val priceSourceSheet =
    CheckBoxBottomSheet<CommonCheckboxAdapter.BaseData<*>>(binding.root.context, onItemClick = { _, item ->
      triggerPriceType = when (item.data as String) {
        context.getString(R.string.last_price) -> "LAST"
        context.getString(R.string.index_price) -> "INDEX"
        else -> "MARK"
      }
      this.tpSlInfo = this.tpSlInfo?.copy(triggerPriceType = triggerPriceType)
      binding.triggerPriceTypeText.text = item.data as String
    })

  /**
   * Saved leg values: updateViews restores the fields from it and the delete icon clears it, while
   * buildTpSlInfo builds a fresh value instead of reading it.
   */
  var tpSlInfo: TpSlInfo? = null
  /**
   * Receives true or false after trigger or companion edits, telling the host whether this leg can
   * be submitted. updateInputValue may detach it for the length of one call.
   */
  internal var validAction: ((Boolean) -> Unit)? = null
  /**
   * Switching side clears the companion value and flips its flag only in quote-change mode; for
   * example a long take-profit moves from increase to decline when set short. ROI and amount modes
   * keep their flag.
   */
  var currentIsLong: Boolean
    get() = isLong
    set(value) {
      isLong = value
      binding.typeEditText.currentText = ""
      if (binding.typeEditText.currentFlagType == "tp_sl_flag_increase" || binding.typeEditText.currentFlagType == "tp_sl_flag_decline") {
        binding.typeEditText.currentFlagType = getTpSlQuoteChangeType()
      }
    }
  var currentCbChecked: Boolean
    get() = true
    set(isChecked) {
    }
  /**
   * Only stores the kind; updateViews must run afterwards for the hints, the label and the default
   * flag to follow it.
   */
  var currentIsTp: Boolean
    get() = isTp
    set(isTp) {
      this.isTp = isTp
    }

  fun setValidAction(validAction: (Boolean) -> Unit) {
    this.validAction = validAction
  }

  /**
   * Set by the other leg before it pushes a price into this one; that push then does not report
   * back through validAction, so the two legs do not update each other in a loop.
   */
  var enableLocalUpdate = false

  /** Cross margin: both legs rest on the one position margin, so a change on one moves the other. */
  var crossMode = false

  fun isCrossMode() = crossMode

  /** The entered trigger price, or null while the field is empty or not a number. */
  fun getTriggerPrice(): BigDecimal? = binding.triggerPriceEditText.currentText.toBigDecimalOrNull()

  /** Inputs this leg still needs: 0 when it is off or its trigger is entered and valid, else 1. */
  fun getRemainCount(): Int =
    if (!currentCbChecked || (binding.triggerPriceEditText.currentText.isNotEmpty() && isInputValid())) 0 else 1

  /**
   * Takes a new order price. The trigger price stays; the rate or amount shown for it is worked
   * out again. Unless ignoreSlTp is set, the trigger is first checked against the new price.
   */
  fun updateInputValue(price: BigDecimal?, ignoreSlTp: Boolean = false) {
    orderPrice = price
    // The callback is held here and restored at the end. When enableLocalUpdate is set, the
    // validation and flag rewrite below run without reporting to the host, and later edits report
    // again.
    val action = validAction
    if (enableLocalUpdate) validAction = null
    val trigger = binding.triggerPriceEditText.currentText
    // validateTriggerPrice always runs first and updates the error hint. With ignoreSlTp true, the
    // companion value is recomputed even for a trigger on the wrong side of the new price.
    if (trigger.isNotEmpty() && (validateTriggerPrice() || ignoreSlTp)) {
      recalculateFlagText(trigger)
    }
    validAction = action
    // The local-update flag lasts for a single call.
    enableLocalUpdate = false
  }

  /** A new market price for a market order: the trigger is checked against it again. */
  fun updateOrderPriceAndReset(price: BigDecimal?) {
    // Makes updateInputValue run with validAction detached; updateInputValue clears the flag
    // itself.
    enableLocalUpdate = true
    updateInputValue(price)
  }

  /** Shows the estimated PnL the other leg worked out for this leg's trigger. */
  fun updatePnlInfo(pnl: BigDecimal?) {
    // The hint uses the market-order wording while the limit checkbox is unchecked.
    updateRevenueHint(pnl, binding.triggerPriceEditText.currentText, !binding.cbOrderPriceLimitType.isChecked)
  }

  /** Starts an empty stop-loss leg from the take-profit leg's margin figure. */
  fun initSlWithTp(margin: BigDecimal?) {
    if (binding.triggerPriceEditText.currentText.isEmpty()) updatePnlInfo(margin)
  }

  /**
   * Position margin from calculatePositionMargin, or null as soon as ctVal, orderPrice, lotAmount
   * or leverage is missing. ROI figures use it as their base.
   */
  private fun getMargin() = kuMexInfo?.ctVal?.let { ctVal ->
    orderPrice?.let { orderPrice -> lotAmount?.let { lotAmount -> leverage?.let { leverage -> calculator.calculatePositionMargin(orderPrice, lotAmount, ctVal, leverage) } } }
  }

  init {
    // The delete icon and divider start hidden, and updateVisibility shows them once any field
    // holds text.
    binding.deleteIcon.visibility = View.GONE
    binding.lineView.visibility = View.GONE

    // Clears the leg entirely (saved info, all three fields and both error hints) and reports
    // valid, because an empty leg counts as valid in isInputValid.
    binding.deleteIcon.setOnClickListener {
      tpSlInfo = null
      binding.triggerPriceEditText.currentText = ""
      binding.orderPriceEditText.currentText = ""
      binding.typeEditText.currentText = ""
      binding.triggerPriceEditText.errorHint = ""
      binding.orderPriceEditText.errorHint = ""
      validAction?.invoke(true)
      updateVisibility()
    }

    // The limit order price field is shown only while the limit checkbox is checked.
    binding.cbOrderPriceLimitType.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        binding.orderPriceEditText.visibility = View.VISIBLE
      } else {
        binding.orderPriceEditText.visibility = View.GONE
      }
    }

    // A trigger edit only refreshes visibility and validity. The companion value is not recomputed
    // here but in updateInputValue and updateViews.
    binding.triggerPriceEditText.textChangeAction = {
      updateVisibility()
      validAction?.invoke(isInputValid())
    }

    binding.typeEditText.textChangeAction = typeTextChange@{
      // Zero or negative input is ignored entirely: no visibility refresh, no validity report and
      // no trigger change.
      if (it.isNotEmpty() && it.toDouble() <= 0) {
        //不支持小于0
        return@typeTextChange
      }

      if (isTp.not()) {
        //止损数值不能大于100
        if (binding.typeEditText.currentFlagType == "tp_sl_flag_decline") {
          if (it.isNotEmpty() && it.toDouble() >= 100.0) {
            // The text is replaced with "0.9999" and this pass stops without reporting validity.
            binding.typeEditText.currentText = "0.9999"
            return@typeTextChange
          }
        }
      }

      // Visibility and validity are refreshed before the trigger is rewritten below, so this
      // report reflects the trigger as it was before this edit.
      updateVisibility()
      validAction?.invoke(isInputValid())

      if (it.isEmpty()) {
        //清空时同步清空触发价格和委托价格
        if (!updating) {
          binding.triggerPriceEditText.currentText = it
          binding.orderPriceEditText.currentText = it
        }
        return@typeTextChange
      }

      //修改回报率或者预估收益，反推触发价格
      val flagEditText = binding.typeEditText
      val orderPriceEditText = binding.orderPriceEditText
      // Only a user edit, with the field focused, back-computes the trigger price. Values written
      // programmatically by recalculateFlagText leave the trigger untouched, which keeps the two
      // fields from rewriting each other.
      if (flagEditText.hasFocus) {
        val flag = flagEditText.currentFlagType
        val quote = flagEditText.currentText

        // The mode picks the inverse calculation. ROI also passes the margin from getMargin, quote
        // change uses only orderPrice and the entered rate, and profit amount uses lots and ctVal
        // (1 without kuMexInfo). An unknown flag yields an empty string, which clears the trigger.
        val calculatPrice = when (flag) {
          "tp_sl_flag_roi" -> {

            calculator.calculateLiquidationPriceWithFee(
              isLong,
              isTp,
              lotAmount,
              kuMexInfo?.ctVal ?: BigDecimal.ONE,
              orderPrice,
              getMargin(),
              BigDecimal(quote)
            ).toPlainString()
          }

          "tp_sl_flag_increase", "tp_sl_flag_decline" -> {

            calculator.calculateBreakEvenPrice(
              isLong,
              isTp,
              orderPrice,
              BigDecimal(quote)
            ).toPlainString()
          }

          "tp_sl_flag_increase_amount" -> {

            calculator.calculateLiquidationPrice(
              isLong,
              isTp,
              lotAmount,
              kuMexInfo?.ctVal ?: BigDecimal.ONE,
              orderPrice,
              BigDecimal(quote)
            ).toPlainString()

          }

          else -> {
            ""
          }
        }

        binding.triggerPriceEditText.currentText = calculatPrice

        // The limit order price follows the new trigger only while its field is shown.
        if (orderPriceEditText.isVisible) {
          orderPriceEditText.currentText = calculatPrice
        }

      }
    }

    binding.orderPriceEditText.textChangeAction = {
    }

    // Builds the three mode choices with the current one checked. The quote-change entry counts as
    // current only when the flag equals the direction-specific one from getTpSlQuoteChangeType.
    binding.typeEditText.setArrowClickAction {
      val list = ArrayList<CommonCheckboxAdapter.BaseData<*>>()
      list.add(
        OrderTypeData(
          binding.typeEditText.currentFlagType == getTpSlQuoteChangeType(),
          binding.root.context.getString(R.string.by_quote_change)
        )
      )
      list.add(
        OrderTypeData(
          binding.typeEditText.currentFlagType == "tp_sl_flag_increase_amount",
          binding.root.context.getString(R.string.by_income_amount)
        )
      )
      list.add(
        OrderTypeData(
          binding.typeEditText.currentFlagType == "tp_sl_flag_roi",
          binding.root.context.getString(R.string.by_roi)
        )
      )
      orderTypeSheet.setItems(list)
      orderTypeSheet.show()
    }

    // Offers the three trigger sources with the current triggerPriceType checked.
    binding.triggerPriceTypeText.setOnClickListener {
      priceSourceSheet.setItems(
        arrayListOf(
          OrderTypeData(triggerPriceType == "LAST", binding.root.context.getString(R.string.last_price)),
          OrderTypeData(triggerPriceType == "MARK", binding.root.context.getString(R.string.mark_price)),
          OrderTypeData(triggerPriceType == "INDEX", binding.root.context.getString(R.string.index_price))
        )
      )
      priceSourceSheet.show()
    }

  }

  /**
   * Quote-change flag for the current leg. It returns increase when the trigger must lie above
   * entry (long take-profit, short stop-loss) and decline otherwise (short take-profit, long
   * stop-loss), matching validateTriggerPrice.
   */
  private fun getTpSlQuoteChangeType(): String {
    if (isTp) {
      if (isLong) {
        return "tp_sl_flag_increase"
      }
      return "tp_sl_flag_decline"
    } else {
      if (isLong) {
        return "tp_sl_flag_decline"
      }
      return "tp_sl_flag_increase"
    }
  }

  /**
   * Inverse of the companion-field handler: from a trigger price string it fills the companion
   * field with the profit amount, the return rate or the return on equity for the current mode.
   * The string must parse as a BigDecimal, and the shown callers pass only non-empty triggers. Any
   * flag other than the amount and quote-change ones falls to the return-on-equity branch, which
   * uses getMargin.
   */
  fun recalculateFlagText(
    triggerPriceText: String,
  ) {

    //触发价格修改，反推预估收益或者收益率
    val flagEditText = binding.typeEditText
    val flag = flagEditText.currentFlagType
    val fee = kuMexInfo?.ctVal ?: BigDecimal.ONE
    if (flag == "tp_sl_flag_increase_amount") {
      //预计收益
      val calculatTpSlQuoteChange = when {
        else -> calculator.calculateProfitAmount(
          isLong,
          isTp,
          lotAmount,
          fee,
          orderPrice,
          BigDecimal(triggerPriceText)
        )
      }.toPlainString()
      flagEditText.currentText = calculatTpSlQuoteChange
    } else if ((flag == "tp_sl_flag_increase" || flag == "tp_sl_flag_decline")) {

      val calculatTpSlQuoteChange = when {
        else -> calculator.calculateReturnRate(
          isLong,
          isTp,
          orderPrice,
          BigDecimal(triggerPriceText)
        )
      }.toPlainString()
      flagEditText.currentText = calculatTpSlQuoteChange
    } else {
      val calculatTpSlQuoteChange = when {
        else -> calculator.calculateReturnOnEquity(
          isLong,
          isTp,
          lotAmount,
          fee,
          orderPrice,
          BigDecimal(triggerPriceText),
          getMargin()
        )
      }.toPlainString()
      flagEditText.currentText = calculatTpSlQuoteChange
    }
  }

  /**
   * Snapshot of the fields for submission. The order price is "-1" for a market exit; otherwise it
   * is the limit field's text, and isInputValid rejects a checked checkbox with that field blank.
   */
  fun buildTpSlInfo(): TpSlInfo {
    val tpSlInfo = TpSlInfo(
      triggerPrice = binding.triggerPriceEditText.currentText,
      orderPrice = if (binding.cbOrderPriceLimitType.isChecked.not()) {
        "-1" //-1 market
      } else {
        binding.orderPriceEditText.currentText
      },
      flag = binding.typeEditText.currentFlagType,
      triggerPriceType = this.triggerPriceType
    )
    return tpSlInfo
  }

  /**
   * Trigger source code sent in TpSlInfo: MARK, INDEX or LAST. It stays MARK until the source
   * sheet or updateViews changes it.
   */
  private var triggerPriceType = "MARK"
  /**
   * Lays the leg out from isTp, kuMexInfo and tpSlInfo, so call it after setting those. It sets
   * hints and precision (8 decimals without kuMexInfo), normalizes the trigger source, picks the
   * companion mode, toggles the limit controls and then restores saved values.
   */
  fun updateViews() {

    if (isTp) {
      binding.triggerPriceEditText.setHintText(binding.root.context.getString(R.string.tp_trigger_price))
      binding.orderPriceEditText.setHintText(binding.root.context.getString(R.string.tp_order_price))
    } else {
      binding.triggerPriceEditText.setHintText(binding.root.context.getString(R.string.sl_trigger_price))
      binding.orderPriceEditText.setHintText(binding.root.context.getString(R.string.sl_order_price))
    }
    binding.orderPriceEditText.setTypeText(binding.root.context.getString(R.string.market_price))
    binding.orderPriceEditText.setFlagText(kuMexInfo?.sCcy ?: "")

    CommonInputEditText.applyPrecision(binding.triggerPriceEditText, kuMexInfo?.contractPricePrecision() ?: 8)
    CommonInputEditText.applyPrecision(binding.orderPriceEditText, kuMexInfo?.contractPricePrecision() ?: 8)

    // The saved source is uppercased, and null gives MARK. Anything other than MARK or INDEX is
    // stored as LAST, e.g. "index" becomes INDEX while "foo" becomes LAST.
    triggerPriceType = tpSlInfo?.triggerPriceType?.uppercase() ?: "MARK"
    if (triggerPriceType == "MARK") {
      binding.triggerPriceTypeText.text = binding.root.context.getString(R.string.mark_price)
    } else if (triggerPriceType == "INDEX") {
      binding.triggerPriceTypeText.text = binding.root.context.getString(R.string.index_price)
    } else {
      triggerPriceType = "LAST"
      binding.triggerPriceTypeText.text = binding.root.context.getString(R.string.last_price)
    }

    binding.typeEditText.currentFlagType = tpSlInfo?.flag ?: getTpSlQuoteChangeType()

    binding.typeText.text = if (isTp) {
      binding.root.context.getString(R.string.tp)
    } else {
      binding.root.context.getString(R.string.sl)
    }

    // Visibility follows the saved flag, or the direction default when there is none.
    val flag = tpSlInfo?.flag ?: getTpSlQuoteChangeType()
    if (flag == "tp_sl_flag_roi") {
      binding.orderPriceEditText.visibility = View.GONE
      binding.cbOrderPriceLimitType.visibility = View.GONE
      binding.lineView.visibility = View.GONE
    } else if (flag == "tp_sl_flag_increase_amount") {
      binding.orderPriceEditText.visibility = View.GONE
      binding.cbOrderPriceLimitType.visibility = View.GONE
      binding.lineView.visibility = View.GONE
    } else if (binding.typeEditText.currentFlagType == "tp_sl_flag_decline" || binding.typeEditText.currentFlagType == "tp_sl_flag_increase") {
      binding.cbOrderPriceLimitType.visibility = View.VISIBLE

      if (binding.cbOrderPriceLimitType.isChecked) {
        binding.orderPriceEditText.visibility = View.VISIBLE
      } else {
        binding.orderPriceEditText.visibility = View.GONE
      }
    }


    tpSlInfo?.let {

      // A saved order price of "-1" means market, matching buildTpSlInfo. Any other value restores
      // the limit checkbox and its price.
      if (tpSlInfo?.orderPrice == "-1") {
        binding.cbOrderPriceLimitType.isChecked = false
      } else {
        binding.cbOrderPriceLimitType.isChecked = true

        binding.orderPriceEditText.currentText = tpSlInfo?.orderPrice ?: ""

      }

      binding.triggerPriceEditText.currentText = tpSlInfo?.triggerPrice ?: ""

      // The companion value is recomputed from the restored trigger only if that trigger lies on
      // the valid side of orderPrice; otherwise the error hint stays shown.
      if (binding.triggerPriceEditText.currentText.isNotEmpty()) {
        if (validateTriggerPrice()) {
          recalculateFlagText(binding.triggerPriceEditText.currentText)
        }
      }


    } ?: run {
      // Without saved info the leg starts as a market exit.
      binding.cbOrderPriceLimitType.isChecked = false
    }
  }

  /**
   * Unrealized PnL at the chosen exit price: the trigger price when isQuoteChange is true,
   * otherwise the order price string. It returns null if orderPrice or lotAmount is unset or the
   * chosen string is empty, and ctVal falls back to 1.
   */
  fun calculateAmount(triggerPrice: String, orderPrice: String, isQuoteChange: Boolean): BigDecimal? {
    var price = null as BigDecimal?
    this.orderPrice?.let { openPrice ->
      this.lotAmount?.let { lotAmount ->
        if (isQuoteChange) {
          if (triggerPrice.isEmpty()) return@let
          price = BigDecimal(triggerPrice)
          price = calculator.calculateUnrealizedPnl(
            isLong,
            price!!,
            openPrice,
            lotAmount,
            kuMexInfo?.ctVal ?: BigDecimal.ONE
          )
          return@let
        }

        if (orderPrice.isEmpty()) return@let
        price = BigDecimal(orderPrice)
        price = calculator.calculateUnrealizedPnl(
          isLong,
          price!!,
          openPrice,
          lotAmount,
          kuMexInfo?.ctVal ?: BigDecimal.ONE
        )
      }
    }
    return price
  }

  /**
   * @ 止盈止损触发价格错误检查
   */
  fun validateTriggerPrice(): Boolean {
    val triggerPriceEditText = binding.triggerPriceEditText
    var result = true
    if (triggerPriceEditText.currentText.isEmpty()) {
      triggerPriceEditText.errorHint = ""
    } else {
      val trig = BigDecimal(triggerPriceEditText.currentText)
      if (isTp) {
        if (isLong) {
          if (trig.compareTo(orderPrice.decimalOrDefault("0")) <= 0) {
            result = false
            triggerPriceEditText.errorHint = binding.root.context.getString(R.string.trigger_price_should_higher_than_open)
          } else {
            triggerPriceEditText.errorHint = ""
          }
        } else {
          if (trig.compareTo(orderPrice.decimalOrDefault("0")) >= 0) {
            result = false
            triggerPriceEditText.errorHint =
              binding.root.context.getString(R.string.trigger_price_should_lower_than_open)
          } else {
            triggerPriceEditText.errorHint = ""
          }
        }
      } else {
        if (isLong) {
          if (trig.compareTo(orderPrice.decimalOrDefault("0")) >= 0) {
            result = false
            triggerPriceEditText.errorHint =
              binding.root.context.getString(R.string.trigger_price_should_lower_than_open)
          } else {
            triggerPriceEditText.errorHint = ""
          }
        } else {
          if (trig.compareTo(orderPrice.decimalOrDefault("0")) <= 0) {
            result = false
            triggerPriceEditText.errorHint =
              binding.root.context.getString(R.string.trigger_price_should_higher_than_open)
          } else {
            triggerPriceEditText.errorHint = ""
          }
        }
      }
    }
    return result
  }

  //判断已添加的数据，输入是否合法
  fun isInputValid(): Boolean {
    //如果什么都没有输入，也算合法
    return if (binding.triggerPriceEditText.currentText.isEmpty() && binding.typeEditText.currentText.isEmpty()) {
      // An empty leg is valid. A partly filled leg needs both fields, a trigger on the valid side,
      // and a limit price whenever the limit checkbox is checked; the validateTriggerPrice call
      // also refreshes the error hint.
      true
    } else binding.triggerPriceEditText.currentText.isNotEmpty() && binding.typeEditText.currentText.isNotEmpty() && validateTriggerPrice() &&
      (binding.cbOrderPriceLimitType.isChecked.not() || binding.orderPriceEditText.currentText.isNotEmpty())
  }

  /**
   * 收益预估提示
   */
  fun updateRevenueHint(income: BigDecimal?, triggerPrice: String, isMarket: Boolean) {
    // Builds the bottom hint with the trigger price and the expected income highlighted. A trigger
    // that is empty or not above zero turns both into null, and null values are shown grey in the
    // regular font.
    val incomeValue = income
    var incomeAmount = income
    val triggerPriceValue = if (triggerPrice.isEmpty() || triggerPrice.toBigDecimal() <= BigDecimal.ZERO) {
      incomeAmount = null
      null
    } else {
      triggerPrice.toBigDecimal()
    }
    val margin: BigDecimal? = getMargin()
    // ROI is income over position margin at 8 decimals, rounded down; e.g. income 5 and margin 50
    // give 0.1. It is null when either value is missing or the margin is zero, which avoids a
    // division by zero.
    val roi: Double? = if (incomeValue != null && margin != null && margin.signum() != 0) {
      incomeValue.divide(margin, 8, RoundingMode.DOWN).toDouble()
    } else {
      null
    }

    val textView = binding.tvBottomHint
    var incomeText = MoneyFormatter.format(
      binding.root.context,
      incomeAmount,
      kuMexInfo?.sCcy ?: "",
      MoneyFormatter.CurrencyType.CRYPTO,
      MoneyFormatter.MoneyFormat.SYMBOL,
      true,
      2,
      2,
      false,
      false,
      "+"
    )
    val triggerPriceText = MoneyFormatter.format(
      binding.root.context,
      triggerPriceValue,
      kuMexInfo?.sCcy ?: "",
      MoneyFormatter.CurrencyType.CRYPTO,
      MoneyFormatter.MoneyFormat.SYMBOL,
      true,
      kuMexInfo?.contractPricePrecision() ?: 2,
      kuMexInfo?.contractPricePrecision() ?: 8,
      false,
      false
    )
    // The ROI suffix is added only when the formatted income is not "--".
    if (incomeText != "--") {
      val roiLabel = binding.root.context.getString(R.string.roi)
      incomeText = "$incomeText ($roiLabel: ${FormatUtils.formatPercent(roi, true)})"
    }
    // highLightArray, typefaceList and colorList must stay in the same order: index 0 is the
    // trigger price, index 1 the income, and the same pair fills the string's two placeholders.
    val highLightArray = listOf(triggerPriceText, incomeText)

    val triggerPriceFont = if (triggerPriceValue == null) {
      ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT
    } else {
      ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold) ?: Typeface.DEFAULT
    }
    val incomeFont = if (incomeAmount == null) {
      ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT
    } else {
      ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold) ?: Typeface.DEFAULT
    }
    val typefaceList = listOf(triggerPriceFont, incomeFont)

    val (triggerPriceColorAttr, triggerPriceColorRes) = if (triggerPriceValue == null) {
      R.attr.design_text500 to R.color.design_GRY500
    } else {
      R.attr.design_text900 to R.color.design_GRY900
    }
    // Income colour is grey when absent, green for zero or a gain, and red for a loss. Each theme
    // attribute falls back to a fixed colour resource.
    val (incomeColorAttr, incomeColorRes) = if (incomeAmount == null) {
      R.attr.design_text500 to R.color.design_GRY500
    } else {
      if (incomeAmount >= BigDecimal.ZERO) {
        R.attr.design_greenLine to R.color.design_GRN900
      } else {
        R.attr.design_redLine to R.color.design_RED900
      }
    }
    val colorList = listOf(
      MaterialColors.getColor(
        binding.root.context,
        triggerPriceColorAttr,
        ContextCompat.getColor(binding.root.context, triggerPriceColorRes)
      ),
      MaterialColors.getColor(
        binding.root.context,
        incomeColorAttr,
        ContextCompat.getColor(binding.root.context, incomeColorRes)
      )
    )

    val textSize = textView.textSize.toInt()
    // The wording depends on whether the exit is a market order or a limit order.
    val hintText = if (isMarket) {
      binding.root.context.getString(
        R.string.tp_sl_estimated_revenue_by_market_order,
        highLightArray[0],
        highLightArray[1]
      )
    } else {
      binding.root.context.getString(
        R.string.tp_sl_estimated_revenue_by_limit_order,
        highLightArray[0],
        highLightArray[1]
      )
    }
    TextUtil.setSpanText(textView, typefaceList, colorList, textSize, highLightArray, hintText)
  }

  /**
   * The delete icon shows once any of the three fields has text, and the divider also needs the
   * limit checkbox to be visible.
   */
  fun updateVisibility() {
    val showTopLine = binding.triggerPriceEditText.currentText.isNotEmpty() ||
      binding.typeEditText.currentText.isNotEmpty() || binding.orderPriceEditText.currentText.isNotEmpty()
    binding.deleteIcon.visibility = if (showTopLine) View.VISIBLE else View.GONE
    binding.lineView.visibility = if (showTopLine && binding.cbOrderPriceLimitType.isVisible) View.VISIBLE else View.GONE
  }


  companion object {
    const val DEFAULT_VALUE = 0
  }
}
