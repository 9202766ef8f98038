/*
 * Reacts to values sent from the futures preference screen; the fixed type given at construction
 * picks the action: trading-unit and position-mode labels, result toasts, a position-mode update
 * request, a trading-unit change, or an order-alert flag saved to shared preferences. Each branch
 * casts p1 to the type it expects, so a value of another type throws ClassCastException. invoke
 * always returns Unit.
 */
package com.obvator.poloniex.main.futures.trade.more

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturePreferenceControllerBinding
import com.obvator.poloniex.extensions.setAlertFutureTriggerOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class FuturePreferenceHandler(
  val controller: FuturePreferenceController,
  val type: Int
) : Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    when(type) {
      0 -> {
        val lq = p1 as Int
        val that = controller
        // Unit codes 3 and 4 both show USDT and 2 shows the lots string. Any other code, such as
        // 1, shows the contract's base currency through xbtToBtc, or an empty label when that
        // chain gives null.
        when (lq) {
          3, 4 -> {
            (controller.binding as FuturePreferenceControllerBinding).tvTradingUnit.text = "USDT"
          }
          2 -> {
            that.binding.tvTradingUnit.text = that.binding.root.context.getString(R.string.lots)
          }
          else -> {
            that.binding.tvTradingUnit.text = that.kuMexInfo?.bCcy.xbtToBtc() ?: ""
          }
        }
      }
      1 -> {
        val isOneWayMode = p1 as Boolean
        val that = controller
        that.binding.tvPositionMode.text = that.binding.root.context.getString(
          if (isOneWayMode) R.string.one_way_side else R.string.hedge_side
        )
      }
      2 -> {
        // On failure the message carried in the pair is shown as is; on success it is ignored and
        // the localized success text is shown.
        val (succ, msg) = p1 as Pair<Boolean, String>
        val that = controller
        if (succ) PoloToast.show(
          that.binding.root.context,
          that.binding.root.context.getString(R.string.position_side_adjust_success),
          PoloToast.Duration.SHORT,
          R.drawable.design_svg_polotoast_positive
        ) else PoloToast.show(
          that.binding.root.context,
          msg,
          PoloToast.Duration.SHORT,
          R.drawable.design_svg_polotoast_negative
        )
      }
      3 -> {
        val isOneWay = p1 as Boolean
        controller.viewModel.run {
          // Loading shows on subscribe; the result (success, message) reaches saveResultEvent.
          futureManager.updatePosMode(isOneWay)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { FuturePreferenceResultHandler(this, 2)(it) }
            .subscribe({ FuturePreferenceResultHandler(this, 3)(it) }, { FuturePreferenceResultHandler(this, 4)(it) })
            .addTo(disposables)
        }
      }
      4 -> {
        val unit = p1 as Int
        val that = controller
        that.futureManager.changeTradingUnit(unit)
      }
      5 -> {
        // Cases 5, 6 and the default write fixed keys with apply, which updates memory at once and
        // writes to disk in the background. Cases 7 and 8 go through the
        // setAlertFutureTriggerOrder extension instead.
        p1 as Boolean
        controller.sharedPreferences.edit().putBoolean("alert_limit_future_order", p1)
          .apply()
      }
      6 -> {
        p1 as Boolean
        controller.sharedPreferences.edit().putBoolean("alert_market_future_order", p1)
          .apply()
      }
      7 -> {
        p1 as Boolean
        controller.sharedPreferences.setAlertFutureTriggerOrder(p1)
      }
      8 -> {
        p1 as Boolean
        controller.sharedPreferences.setAlertFutureTriggerOrder(p1)
      }
      else -> {
        p1 as Boolean
        controller.sharedPreferences.edit()
          .putBoolean("alert_future_reverse_position", p1).apply()
      }
    }
    return Unit
  }

  /** The mode dialog's choice: the single side (false) is one-way, the double side (true) hedge. */
  fun changePositionMode(isDouble: Boolean) {
    // The value is negated before invoke, so with type 1 or 3, isDouble = false passes true, the
    // one-way value.
    invoke(!isDouble)
  }

}
