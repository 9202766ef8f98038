/*
 * Holds a set of small callbacks behind one `Function0`, choosing the body to run from `branch`
 * and casting `first`, `second` and `third` to the types that body expects. Branches 0, 1, 4, 5
 * and 6 close a guide overlay and record in shared preferences that it was seen. Branches 2, 9, 10
 * and 11 start a Google reCAPTCHA check for one auth flow. The rest report a failed chat upload,
 * show a coin-state reason, return a JSON reply to a web page, or forward a click from a list or
 * popup. Callers must pass the arguments in the order their branch reads them.
 */
package com.obvator.poloniex.main.futures.trade

import com.velrivex.poloniex.domain.model.MessageChatBean
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import android.widget.FrameLayout
import com.velrivex.design.view.PoloGuideView
import com.velrivex.design.view.PoloGuideViewForNewFunction
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategory
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.google.android.recaptcha.RecaptchaAction
import com.obvator.poloniex.extensions.setGuideForTickerReminder
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderListProvider
import com.obvator.poloniex.main.htxauth.HTXBindNewLoginViewModel
import com.obvator.poloniex.main.htxauth.HtxBindNewLoginStateUpdater
import com.obvator.poloniex.main.htxauth.HtxCaptchaParamCallback
import com.obvator.poloniex.main.me.MeResultHandler
import com.obvator.poloniex.main.me.cs.ChatFragment
import com.obvator.poloniex.main.me.cs.ChatViewModel
import com.obvator.poloniex.main.message.account.CategoryListAdapter
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerController
import com.obvator.poloniex.main.nts.trade.TradeNtsController
import com.obvator.poloniex.main.state.CoinStateDialog
import com.obvator.poloniex.main.state.SwitchSupplier
import com.obvator.poloniex.main.state.getReasonDetail
import com.obvator.poloniex.main.state.getReasonText
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.widget.EarnRecommandView
import com.belbetor.authentication.login.CaptchaResultHandler
import com.belbetor.authentication.login.LoginViewModel
import com.belbetor.authentication.login.ThirdPartyStateHandler
import com.belbetor.authentication.resetpassword.CaptchaResultCallback
import com.belbetor.authentication.resetpassword.ResetPasswordStateUpdater
import com.belbetor.authentication.resetpassword.ResetPasswordViewModel
import com.belbetor.authentication.thirdparty.ThirdBindResultHandler
import com.belbetor.authentication.thirdparty.ThirdBindViewModel
import com.belbetor.commonui.popup.MailPopupWindow
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/* Lambda implementation: the branch selects which captured lambda body runs */
class FutureTradeCallback(
	val first: Any?,
	val branch: Int,
	val second: Any? = null,
	val third: Any? = null,
) : Function0<Any> {

	/**
	 * Every path returns `Unit`, including the early return in the last branch. Arguments of the
	 * wrong type for the chosen branch throw `ClassCastException` at the cast.
	 */
	override fun invoke(): Any {
		when (branch) {
			0 -> {
				val controller = first as FutureTradeController
				val viewGroup = second as FrameLayout
				val guideView = third as PoloGuideViewForNewFunction
				// The reminder flag is stored before the overlay is removed, so the guide counts
				// as seen even though the view goes away right after.
				controller.sharePreference.setGuideForTickerReminder()
				viewGroup.removeView(guideView)
			}

			1 -> {
				val controller = first as FutureTradeController
				val viewGroup = second as FrameLayout
				val guideView = third as PoloGuideView
				// `apply()` writes asynchronously, so a read from the same preferences object in
				// this process already sees `true`.
				controller.sharePreference.edit().putBoolean("guide_future_show", true)
					.apply()
				controller.sharePreference.setGuideForTickerReminder()
				viewGroup.removeView(guideView)
			}

			2 -> {
				val viewModel = first as HTXBindNewLoginViewModel
				val csStr = second as String
				// The same mutable `Ref.ObjectRef` box is handed to the callback below, so a
				// captcha parameter stored there is visible to anyone else holding that box.
				val captchaClientParam = third as Ref.ObjectRef<CaptchaParamItem?>
				val checkUtil = viewModel.humanMachineCheckUtil
				val captchaParamCallback = HtxCaptchaParamCallback(captchaClientParam, viewModel, 3)
				val btnStateUpdater = HtxBindNewLoginStateUpdater(viewModel, 4)
				val errorHandler = TraderListProvider(13)
				// After the token and action, the arguments are a result callback, a button-state
				// updater and a zero-argument error lambda, in that order. Branches 9, 10 and 11
				// keep the same order.
				checkUtil.checkWithGoogle(
					csStr,
					RecaptchaAction.LOGIN,
					captchaParamCallback,
					btnStateUpdater,
					{ errorHandler.invoke() }
				)
			}

			3 -> {
				val error = first as String
				val viewModel = second as ChatFragment
				val messageId = third as String
				// The failure is logged, then the message with `messageId` is replaced through
				// `updateMessage` using the mapping from `MeResultHandler(1)`. The cast fails if
				// the fragment's view model is not a `ChatViewModel`.
				Timber.Forest.d("Upload chat file failed: $error")
				(viewModel.viewModel as ChatViewModel).updateMessage(
					messageId
				) { MeResultHandler(1).invoke(it) as MessageChatBean }
			}

			4 -> {
				val controller = first as MarketDetailContainerController
				val viewGroup = second as FrameLayout
				val guideView = third as PoloGuideViewForNewFunction
				// This controller exposes its preferences through a getter rather than a property,
				// but the flag written is the same as in branches 0 and 5.
				controller.getSharedPreference().setGuideForTickerReminder()
				viewGroup.removeView(guideView)
			}

			5 -> {
				val controller = first as TradeNtsController
				val viewGroup = second as FrameLayout
				val guideView = third as PoloGuideViewForNewFunction
				controller.sharePreference.setGuideForTickerReminder()
				viewGroup.removeView(guideView)
			}

			6 -> {
				val controller = first as TradeNtsController
				val viewGroup = second as FrameLayout
				val guideView = third as PoloGuideView
				controller.sharePreference.setGuideForTickerReminder()
				// The trade screen reads this flag from the same preferences.
				controller.sharePreference.edit().putBoolean("guide_cross_margin_show", true)
					.apply()
				viewGroup.removeView(guideView)
			}

			7 -> {
				val dialog = first as CoinStateDialog
				val stateDetail = second as CurrencyStateDetail
				val adapter = third as CoinStateDialog.ListAdapter
				val showContentClicked = dialog.showContentClicked
				val context = dialog.context
				// Text and detail both use adapter.isDepositMode, so they describe the same direction.
				val text = stateDetail.getReasonText(context, adapter.isDepositMode)
				// The root view of the dialog is passed as the anchor, together with the reason
				// detail for the current deposit or withdraw mode.
				showContentClicked.invoke(dialog.binding.root, stateDetail.getReasonDetail(context, adapter.isDepositMode))
			}

			8 -> {
				val result = first as JSONObject
				val request = second as JSONObject
				val fragment = third as WebViewFragment
				// `getString` throws if a key is missing. For `{"uuid":"a"}`, `uuid` is copied,
				// `method` throws, the exception is logged, and the reply is still sent without
				// `method`.
				try {
					result.put("uuid", request.getString("uuid"))
					result.put("method", request.getString("method"))
				} catch (ex: JSONException) {
					Timber.Forest.d(ex.localizedMessage)
				}
				// String interpolation calls `JSONObject.toString()`, so the reply is embedded as
				// a JavaScript object literal argument.
				val url = "javascript:__POLO_APP_CALLBACK__($result)"
				val webView = fragment.binding.webView
				// The analytics hook receives the same URL before the WebView loads it, so both
				// calls are needed for the page callback to run and be tracked.
				JSHookAop.loadUrl(webView, url)
				webView.loadUrl(url)
			}

			9 -> {
				val viewModel = first as LoginViewModel
				val csStr = second as String
				val captchaClientParam = third as Ref.ObjectRef<CaptchaParamItem?>
				// This follows the branch 2 flow but with the login view model and its own handler
				// types.
				viewModel.humanMachineCheckUtil.checkWithGoogle(
					csStr,
					RecaptchaAction.LOGIN,
					CaptchaResultHandler(captchaClientParam, viewModel, 3),
					ThirdPartyStateHandler(viewModel, 7),
					{ SwitchSupplier(9)() }
				)
			}

			10 -> {
				val viewModel = first as ResetPasswordViewModel
				val csStr = second as String
				val captchaClientParam = third as Ref.ObjectRef<CaptchaParamItem?>
				viewModel.humanMachineCheckUtil.checkWithGoogle(
					csStr,
					RecaptchaAction.custom("resetPassword"),
					CaptchaResultCallback(captchaClientParam, viewModel, 2),
					{ ResetPasswordStateUpdater(viewModel, 3).invoke(it) },
					{ SwitchSupplier(18)() }
				)
			}

			11 -> {
				val viewModel = first as ThirdBindViewModel
				val csStr = second as String
				val captchaClientParam = third as Ref.ObjectRef<CaptchaParamItem?>
				viewModel.humanMachineCheckUtil.checkWithGoogle(
					csStr,
					RecaptchaAction.custom("thirdBind"),
					com.belbetor.authentication.thirdparty.CaptchaResultHandler(captchaClientParam, viewModel, 3),
					ThirdBindResultHandler(viewModel, 6),
					{ SwitchSupplier(23)() }
				)
			}

			12 -> {
				val view = first as EarnRecommandView
				val topData = second as SpotEarnTopRateProduct
				val recommendProduct = third as SpotEarnRecommend.Product
				// The click is reported before the listener runs. A null `onItemclicked` means
				// only the report happens.
				EarnRecommandView.reportClick(1, topData)
				val onItemclicked = view.onItemclicked
				onItemclicked?.invoke(recommendProduct.product)
			}

			13 -> {
				val mailPopup = first as MailPopupWindow
				val categoryId = second as String
				val categoryIcon = third as String
				val lastChick = mailPopup.onSelected
				// The selection is sent as `id@icon`, for example id `12` and icon `sys` give
				// `12@sys`. The popup is dismissed only if it is still showing.
				lastChick?.invoke("$categoryId@$categoryIcon")
				if (mailPopup.popupWindow.isShowing) {
					mailPopup.popupWindow.dismiss()
				}
			}

			else -> {
				val payload = first as CategoryListAdapter.ViewHolder
				val adapter = second as CategoryListAdapter
				val authTypeInt = third as MsgCategory
				// Tapping the row that is already selected does nothing: no reselect and no
				// listener call.
				if (payload.textView.isSelected) return Unit
				// Selection state is updated before the listener runs, so the listener sees the
				// new category as selected.
				adapter.setSelectedCategoryNo(authTypeInt.categoryNo)
				adapter.onItemClicked.invoke(authTypeInt.categoryNo)
			}
		}
		return Unit
	}
}
