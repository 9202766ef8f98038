/*
 * Runs one of several futures-trade screen actions, picked by an integer code each time the object
 * is invoked. Codes 1 and 8 return a value, and every other code returns Unit. Most branches read
 * state from the controller's view model and then open a dialog, push a screen onto the parent
 * controller's router, or start a repository call. The repository calls (code 4 and the fallback)
 * observe on the Android main thread and keep their subscriptions in vm.disposables. Any code not
 * matched, including negatives, falls through to the favorite toggle.
 */
package com.obvator.poloniex.main.futures.trade

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.dialog.FuturesUnitSettingsDialog
import com.obvator.poloniex.main.nts.transfer2.createTransferController
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.FragmentType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Actions of [FutureTradeController], selected by [action].
 */
class FutureTradeAction(
  private val controller: FutureTradeController,
  private val action: Int
) : () -> Any {

  override fun invoke(): Any {
    return when (action) {
      0 -> {
        val vm = controller.viewModel()
        // The label uses an empty currency when bCcy is null.
        val baseCurrency = vm.kuMexInfo.bCcy?.xbtToBtc() ?: ""
        // With no unit emitted yet this defaults to 1, so the currency-amount item is preselected.
        // Item ids 1 to 4 match these unit values, so any other value leaves no item selected.
        val unit = vm.tradingUnitEvent.value ?: 1
        val coinMarkPrice = vm.symbolChangeEvent.value?.c
        val items = listOf(
          FuturesUnitSettingsDialog.Item(
            1
            , controller.context.getString(R.string.amount_currency_label, baseCurrency)
            , null
            , unit == 1
          ),
          FuturesUnitSettingsDialog.Item(
            2
            , controller.context.getString(R.string.amount_lots)
            , null
            , unit == 2
          ),
          FuturesUnitSettingsDialog.Item(
            3
            , "${controller.context.getString(R.string.position_amount)} (USDT)"
            , controller.context.getString(R.string.position_amount_tip)
            , unit == 3
          ),
          FuturesUnitSettingsDialog.Item(
            4
            , "${controller.context.getString(R.string.futures_principal_amount)} (USDT)"
            , controller.context.getString(R.string.principal_amount_tip)
            , unit == 4
          ),
        )
        val kuMexInfo = vm.kuMexInfo
        // The callback hands the picked item to onUnitItemSelected, and the dialog is shown at
        // once as a bottom sheet.
        FuturesUnitSettingsDialog(
          controller.context, items, kuMexInfo, coinMarkPrice
        ) {
          controller.onUnitItemSelected(it)
        }.bottomSheet.show()
        Unit
      }
      // This returns the view model's known symbols instead of Unit.
      1 -> controller.viewModel().knownSymbols
      2 -> {
        // If the parent controller or its router is null, nothing is pushed and no error is
        // raised.
        controller.parentController?.router?.let { router ->
          val transaction = RouterTransaction.with(CommonController(FragmentType.STRATEGY_GRID))
          transaction.pushChangeHandler(FadeChangeHandler())
          transaction.popChangeHandler(FadeChangeHandler())
          router.pushController(transaction)
        }
        Unit
      }
      3 -> {
        val vm = controller.viewModel()
        // A transfer needs a session, so a logged-out user gets the native login flow on the
        // controller's activity instead.
        if (vm.isLoggedIn) {
          controller.parentController?.router?.let { router ->
            val transaction = RouterTransaction.with(CommonController.createTransferController(to = "futures"))
            transaction.pushChangeHandler(FadeChangeHandler())
            transaction.popChangeHandler(FadeChangeHandler())
            router.pushController(transaction)
          }
        } else {
          launchLogin(LoginLauncher.Native(controller.activity))
        }
        Unit
      }
      4 -> {
        val vm = controller.viewModel()
        // Loading is shown on subscribe and hidden in doFinally after success, error or dispose.
        // Success needs no handler, and only failure is reported back to the view model.
        vm.futureRepository.openContract().observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
          vm.showLoading()
        }.doFinally {
          vm.hideLoading()
        }.subscribe(
          {
          }, {
            vm.onOpenContractFailed(it)
          }
        ).addTo(vm.disposables)
        Unit
      }
      5 -> {
        controller.showOpenFutureMarginDialog()
        Unit
      }
      6 -> {
        // If no order controller is set, this does nothing.
        controller.futuresOrderController?.setSymbol(controller.viewModel().kuMexInfo.symbol)
        Unit
      }
      7 -> {
        controller.futuresPositionController?.let { positionController ->
          val symbol = controller.viewModel().kuMexInfo.symbol
          // The position view model is updated only while the position controller has a view.
          if (positionController.view != null) {
            val positionViewModel = positionController.viewModel
            positionViewModel.currentSymbol = symbol
            positionViewModel.updateOrderLiveData()
          }
        }
        Unit
      }
      // Supplies the factory for the controller's view model, so it must not touch the view model itself.
      8 -> controller.viewModelFactory
      // The page URL is the current server's frontend URL plus a fixed path, opened through the
      // navigation manager.
      9 -> {
        "${controller.serverManager.getServer().getFrontendUrl()}/futures/contract/position-level"
          .openUri(controller.navigationManager)
        Unit
      }
      10 -> {
        // Both slider values are cleared before updatePriceToSliderView, so the slider is rebuilt
        // from the price alone.
        val form = controller.binding.viewTradeFormContainer
        form.sliderPrice = null
        form.sliderAmount = null
        form.updatePriceToSliderView()
        Unit
      }
      11 -> {
        // apply() writes asynchronously, so showFutureGuide runs without waiting for the flag to
        // be saved.
        controller.sharePreference.edit().putBoolean("guide_future_show", false).apply()
        controller.showFutureGuide()
        Unit
      }
      else -> {
        // Whether the symbol is in the list decides between delete and add, and both report errors
        // through onFavoriteFailed. Unlike code 4, no loading indicator is shown.
        val vm = controller.viewModel()
        if (vm.hasSymbolInList) {
          vm.disposables.add(
            vm.futureRepository.deleteFavorite(vm.kuMexInfo.symbol)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                {
                  vm.onFavoriteDeleted()
                }, {
                  vm.onFavoriteFailed(it)
                }
              )
          )
        } else {
          vm.disposables.add(
            vm.futureRepository.addFavorite(vm.kuMexInfo.symbol)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                {
                  vm.onFavoriteAdded()
                }, {
                  vm.onFavoriteFailed(it)
                }
              )
          )
        }
        Unit
      }
    }
  }
}
