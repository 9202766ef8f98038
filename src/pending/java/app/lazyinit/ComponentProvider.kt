/*
 * Produces one value per caseIndex from a single target object, which is first cast to the type
 * that case expects; a target of the wrong type throws ClassCastException. Some cases build an
 * object and return it: Retrofit builders, list adapters, or a CaptchaPresenter after setup. Other
 * cases only dismiss a dialog or call a method, so the returned Any is whatever that call gives
 * back, such as Unit. Any caseIndex that no branch matches, including negatives and values above
 * 11, falls through to the StrategyGridTriggerSheet branch.
 */
package app.lazyinit

import android.content.Context

import com.velrivex.poloniex.apipolo.NewTradeSystemApiFactory
import com.velrivex.poloniex.apipolo.api.maintenance.MaintenanceApiFactory
import com.velrivex.poloniex.apipolo.gson.adapter.GsonTypeAdapterFactory
import com.velrivex.poloniex.apipolo.gson.adapter.HomeContentItemDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.SpotEarnOrderStateDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.SpotEarnProductTypeDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.SpotEarnRecommendDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.SpotEarnRedeemOrderStateDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.SpotEarnRedeemTypeDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.SpotEarnSubscribeTypeDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.TransferHistoryExtraDeserializer
import com.velrivex.poloniex.domain.model.TransferHistoryExtra
import com.velrivex.poloniex.domain.model.news.HomeContentItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemOrderState
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrderState
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeType
import com.velrivex.poloniex.domain.proxy.ProxyManager
import com.google.gson.GsonBuilder
import com.ixrerex.core.Controller
import com.ixrerex.core.api.BackendManager
import com.obvator.poloniex.main.captcha.CaptchaController
import com.obvator.poloniex.main.captcha.CaptchaPresenter
import com.obvator.poloniex.main.futures.trade.selleza.dialog.RewardDialog
import com.obvator.poloniex.main.futures.trial.adapter.SymbolListPopupAdapter
import com.obvator.poloniex.main.futures.trial.dialog.SymbolListPopupWindow
import com.obvator.poloniex.main.home.button.NavButtonHolder
import com.obvator.poloniex.main.newhome.navbutton.HomeNavButtonAdapter
import com.obvator.poloniex.main.nts.markets.dialog.KLineSelectTimePreferenceDialog
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleAdapter
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleSetDialog
import com.obvator.poloniex.main.strategy.dialog.StrategyEditParamSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyGridTriggerSheet
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher

import app.callback.DispatchLambda

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ComponentProvider(
	val target: Any,
	val caseIndex: Int
) : () -> Any {
	override fun invoke(): Any {
		return when (caseIndex) {
			0 -> {
				(target as NewTradeSystemApiFactory)
				// Returns a Retrofit.Builder that has not been built, using the factory's client.
				// Retrofit needs a base URL before build(), and none is set here. Converter
				// factories are consulted in the order they are added, so the Gson converter is
				// asked before the Moshi one. Calls are adapted to RxJava2 types.
				Retrofit.Builder()
				            .client(target.client)
				            .addConverterFactory(
				                GsonConverterFactory.create(
				                    GsonBuilder()
				                        .registerTypeAdapter(
				                            TransferHistoryExtra::class.java,
				                            TransferHistoryExtraDeserializer()
				                        )
				                        .registerTypeAdapter(
				                            SpotEarnProductType::class.java,
				                            SpotEarnProductTypeDeserializer()
				                        )
				                        .registerTypeAdapter(
				                            SpotEarnSubscribeOrderState::class.java,
				                            SpotEarnOrderStateDeserializer()
				                        )
				                        .registerTypeAdapter(
				                            SpotEarnRedeemType::class.java,
				                            SpotEarnRedeemTypeDeserializer()
				                        )
				                        .registerTypeAdapter(
				                            SpotEarnRedeemOrderState::class.java,
				                            SpotEarnRedeemOrderStateDeserializer()
				                        )
				                        .registerTypeAdapter(
				                            SpotEarnSubscribeType::class.java,
				                            SpotEarnSubscribeTypeDeserializer()
				                        )
				                        .registerTypeAdapter(
				                            HomeContentItem::class.java,
				                            HomeContentItemDeserializer()
				                        )
				                        .registerTypeAdapter(
				                            SpotEarnRecommend::class.java,
				                            SpotEarnRecommendDeserializer()
				                        )
				                        .registerTypeAdapterFactory(GsonTypeAdapterFactory())
				                        .create()
				                )
				            )
				            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				            .addConverterFactory(MoshiConverterFactory.create(target.moshi))
			}

			1 -> {
				(target as Context)
				Controller.a(target)
			}

			2 -> {
				(target as MaintenanceApiFactory)
				// Uses the same transport setup as case 0, but with httpClient and a default Gson,
				// so none of the custom deserializers apply. This builder also has no base URL.
				Retrofit.Builder()
				            .client(target.httpClient)
				            .addConverterFactory(GsonConverterFactory.create())
				            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			}

			3 -> {
				(target as BackendManager)
				BackendManager.a(target)
			}

			4 -> {
				(target as RewardDialog)
				// Dismisses the dialog and returns Unit, as the other dismiss-only branches do.
				target.dismiss()
			}

			5 -> {
				(target as SymbolListPopupWindow)
				// Builds the popup's adapter, passing it a DispatchLambda that holds the popup
				// window. Cases 6 and 7 do the same for the two K-line dialogs, each with its own
				// index.
				SymbolListPopupAdapter(DispatchLambda(target, 10))
			}

			6 -> {
				(target as KLineSelectTimePreferenceDialog)
				KLineTimeCycleAdapter(DispatchLambda(target, 13))
			}

			7 -> {
				(target as KLineTimeCycleSetDialog)
				KLineTimeCycleAdapter(DispatchLambda(target, 14))
			}

			8 -> {
				(target as CaptchaController)
				target.n()
			}

			9 -> {
				(target as ProxyManager)
				// apply returns the presenter itself, so the caller receives it only after setup()
				// has run.
				CaptchaPresenter()
				            .apply {
				                setup()
				            }
			}

			10 -> {
				(target as NavButtonHolder)
				// The adapter receives a CallbackDispatcher built around the nav button holder.
				HomeNavButtonAdapter(CallbackDispatcher(target, 23))
			}

			11 -> {
				(target as StrategyEditParamSheet)
				target.dialog.dismiss()
			}

			else -> {
				(target as StrategyGridTriggerSheet)
				// The amount text and the filterNegative selection are read from the binding and
				// passed to onConfirm. Only after that is the bottom sheet dismissed.
				target.onConfirm(target.binding.amount.text.toString(), target.binding.filterNegative.isSelected)
				target.bottomSheet.dismiss()
			}
		}
	}
}
