/*
 * Handles events from the futures trade "more" dialog, and the type given at construction picks
 * the job. Type 0 receives a tapped CommonMoreItem and dispatches on the item's own code to
 * screens and links such as transfer, preferences, calculator, reminders, zero-cost buy,
 * announcements and grid strategy. Most of these close the dialog with router.popController(this).
 * Type 1 shows an error toast. Any other type takes a (has reminder, symbol) pair, the shape item
 * 7 stores in ticketReminderResult, and opens the matching reminder screen. Branches that need an
 * account check viewModel.isReady first and launch login when it is false. invoke always returns
 * Unit.
 */
package com.obvator.poloniex.main.futures.trade.more

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.common.adapter.CommonMoreAdapter
import com.obvator.poloniex.common.bean.CommonMoreItem
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.nts.transfer2.createTransferController
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal

class FutureTradeMoreItemHandler(
  val controller: FutureTradeMoreDialogController,
  val type: Int
) : Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    when (type) {
      0 -> {
        val item = p1 as CommonMoreItem
        controller.run {
          // Item codes not listed here match no branch, so nothing happens and the dialog stays
          // open.
          when (item.type) {
            0 -> {
              // When viewModel is not ready, login is launched instead. The trailing
              // router.popController(this) runs on both paths.
              if (viewModel.isReady) {
                router?.let { router ->
                  RouterTransaction.with(CommonController.createTransferController(to = "futures"))
                    .also {
                      SdkHelpers.pushTransaction(it, router, it)
                    }
                }
              } else {
                launchLogin(LoginLauncher.Native(binding.root.context))
              }
              router.popController(this)
            }
            1 -> {
              // The preference screen is built from this dialog's args. kumex_info becomes null
              // unless it is a KuMexInfo. last_price, when present, is parsed with
              // BigDecimal(String), which throws NumberFormatException on text that is not a
              // number.
              val arguments = args
              if (viewModel.isReady) {
                router?.let { router ->
                  RouterTransaction.with(
                    FuturePreferenceController(
                      arguments.getParcelable<Parcelable>("kumex_info") as? KuMexInfo,
                      arguments.getString("last_price")?.let { BigDecimal(it) }
                    )
                  ).also {
                    SdkHelpers.pushTransaction(it, router, it)
                  }
                }
              } else {
                launchLogin(LoginLauncher.Native(binding.root.context))
              }
              router.popController(this)
            }
            2 -> {
              SdkHelpers.openLink("futurecopytrade", "parse(...)", navigationManager)
              router.popController(this)
            }
            3 -> {
              // primaryDialog and secondaryDialog are optional callbacks; when null, the tap only
              // closes the dialog.
              secondaryDialog?.invoke()
              router.popController(this)
            }
            4 -> {
              SdkHelpers.frontendUrl(serverManager, "/futures/contract/position-level")
                .openUri(navigationManager)
              router.popController(this)
            }
            5 -> {
              // Fade change handlers are set for both push and pop, so the calculator, which gets
              // the current symbol in its bundle, fades in and out. The grid strategy item uses
              // the same pattern.
              router?.let { router ->
                RouterTransaction.with(
                  CommonController(
                    FragmentType.FUTURE_CALCULATOR,
                    Bundle().apply { putString("symbol", symbol) }
                  )
                )
                  .also {
                    it.pushChangeHandler(FadeChangeHandler())
                    it.popChangeHandler(FadeChangeHandler())
                    router.pushController(it)
                  }
              }
              router.popController(this)
            }
            6 -> {
              primaryDialog?.invoke()
              router.popController(this)
            }
            7 -> {
              if (viewModel.isReady) {
                val model = viewModel
                val reminderSymbol = symbol
                // The symbol is copied to a local so the result pair names the symbol that was
                // requested, even if the property changes before the response arrives. loading
                // goes true on subscribe and back to false in doFinally, which runs on success, on
                // error or on disposal.
                model.newTradeSystemRepository.getRewardStatus(2, reminderSymbol)
                  .doOnSubscribe { model.loading.postValue(true) }
                  .doFinally { model.loading.postValue(false) }
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe({ result ->
                    // A rule with at least one price means a reminder exists.
                    model.ticketReminderResult.value =
                      Pair((result.custom?.priceInfo?.prices?.size ?: 0) > 0, reminderSymbol)
                  }, { throwable ->
                    model.errorMessage.value = throwable.message.orEmpty()
                  })
                  .addTo(model.disposables)
              } else {
                launchLogin(LoginLauncher.Native(binding.root.context))
                // Unlike most branches, router.popController(this) runs here only on the login path. On the
                // ready path it waits for the reminder result.
                router.popController(this)
              }
            }
            8 -> {
              if (viewModel.isReady) {
                SdkHelpers.frontendUrl(serverManager, "/app/remaining-currency")
                  .openUri(navigationManager)
                // router.popController(this) runs only after the page is opened. The login path skips it.
                router.popController(this)
              } else {
                launchLogin(LoginLauncher.Native(binding.root.context))
              }
            }
            100 -> {
              val eventName = "appclick_contracts"
              val params = mapOf(
                "business_category" to "usdt_0_yuan_buy",
                "button_name" to "usdt_0_yuan"
              )
              DataAnalysis.trackEvent(
                eventName, params
              )
              // Opening the entry clears the first_zero_buy_tab_show flag and the item's red dot.
              // notifyDataSetChanged redraws the list so the dot is gone.
              sharedPreferences.edit().putBoolean("first_zero_buy_tab_show", false).apply()
              item.hasRedDot = false
              adapter.notifyDataSetChanged()
              // The internal URI carries the controller's activityId and showNotice. subscribe()
              // starts the navigation, and its result is not used.
              navigationManager
                .handleInternalUri(Uri.parse("futures/zero?activityId=${activityId}&showNotice=${this.showNotice}"))
                .subscribe()
              router.popController(this)
            }

            101 -> {
              val url = SdkHelpers.frontendUrl(serverManager, "/announcement")
              navigateToUri(Uri.parse(url), navigationManager).subscribe()
              router.popController(this)
            }

            102 -> {
              router?.let { router ->
                RouterTransaction.with(CommonController(FragmentType.STRATEGY_GRID))
                  .also {
                    it.pushChangeHandler(FadeChangeHandler())
                    it.popChangeHandler(FadeChangeHandler())
                    router.pushController(it)
                  }
              }
              router.popController(this)
            }
          }

        }
      }
      1 -> {
        // An empty message, such as one from a throwable without a message, is replaced by the
        // no_network text.
        val msg = p1 as String
        controller.run {
          PoloToast.show(
            binding.root.context,
            msg.ifEmpty { binding.root.context.getString(R.string.no_network) },
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
          )
        }
      }
      else -> {
        val (hasTicketReminder, baseCurrency) = (p1 as Pair<Boolean, String>)
        controller.run {
          // If a reminder exists, the info screen opens for the symbol as a futures reminder
          // (is_spot false). Otherwise an analytics view event is tracked and the create-ticker
          // screen opens with Trade as its source. In both cases the dialog is closed afterwards.
          if (hasTicketReminder) {
            val bundle = bundleOf(
              "symbol" to baseCurrency,
              "is_spot" to false
            )
            router?.let { router ->
              RouterTransaction.with(
                CommonController(FragmentType.SYMBOL_REMINDER_INFO, bundle)
              )
                .also {
                  SdkHelpers.pushTransaction(it, router, it)
                }
            }

          } else {
            DataAnalysis.trackEvent(
              "appView_creatTicker",
              TicketReminderAnalysisHelp.buildBaseParams(
                "Trade",
                "Future",
                baseCurrency
              )
            )

            val bundle = bundleOf(
              "symbol" to baseCurrency,
              "source" to "Trade"
            )
            router?.let { router ->
              RouterTransaction.with(
                CommonController(FragmentType.FUTURE_REMINDER_TICKER, bundle)
              )
                .also {
                  SdkHelpers.pushTransaction(it, router, it)
                }
            }
          }
          router.popController(this)
        }

      }
    }
    return Unit
  }
}
