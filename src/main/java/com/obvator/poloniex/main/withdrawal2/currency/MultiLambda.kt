/*
 * Routes one Function1 to one of several unrelated callback bodies, chosen by the integer mode
 * fixed at construction. The target is the object a body acts on: a view model, fragment, adapter,
 * WebView, worker, action or sheet. Extra is a second captured value, and the invoke argument is
 * whatever the caller passes back, such as a Result, a list, a Throwable or a file path. Some
 * bodies ignore that argument and act only on what was captured. A mode not matched by a branch
 * throws IllegalArgumentException, so every construction must use one of the handled values.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.WebView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.session.SignOutResult
import com.obvator.poloniex.R
import com.obvator.poloniex.domain.download.DownloadWorker
import com.obvator.poloniex.domain.download.NotificationReceiver
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.InputNicknameBottomSheet
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultAction
import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.obvator.poloniex.main.withdrawal2.dialog.InnerWithdrawalConfirmDialog
import com.obvator.poloniex.main.withdrawal2.dialog.InnerWithdrawalConfirmInfo
import com.obvator.poloniex.main.withdrawal2.inner.ConfirmAddressAction
import com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment
import com.belbetor.authentication.register.SignUpFragmentAction
import com.belbetor.common.utils.FileUtils
import com.belbetor.commonui.country.adapter.CountryListAdapter
import com.belbetor.commonui.country.model.CountryItem
import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import timber.log.Timber

/**
 * One [Function1] shared by several callbacks: [mode] selects the body,
 * [target] and [extra] hold the values captured for it.
 */
@Suppress("UNCHECKED_CAST")
class MultiLambda(@JvmField val mode: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Each mode expects its own target and extra types, and a mismatched pair throws
     * ClassCastException at the cast. Every mode returns Unit.
     */
    override fun invoke(p0: Any?): Any? { when (mode) {
        0 -> {
            val handler = target as WithdrawalInputHandler
            val onError = extra as Function2<Any?, Any?, Any?>
            val result = p0 as Result<Any?>
            // The success chain hands the payload to the handler, and the failure chain forwards
            // the code and message to the two-argument callback as separate arguments.
            result.onSuccess { handler(it) }.onFailure { code, msg -> onError(code, msg) }
            return Unit
        }
        1 -> {
            val model = target as WithdrawalViewModel
            val callback = extra as Function1<Any?, Any?>?
            val list = p0 as List<Any?>?
            model.savedAddresses = list
            // The callback is optional. Without it the list is only stored.
            if (callback != null) {
                callback.invoke(list)
            }
            return Unit
        }
        2 -> {
            val model = target as WithdrawalViewModel
            val type = extra as WithdrawalFeeType?
            val e = p0 as Throwable
            Timber.d("setFeeMode error: $e")
            // Sets the fee type to the captured value, or to FEE_FROM_AMOUNT when none was
            // captured.
            model.feeType.setOrPostValue(type ?: WithdrawalFeeType.FEE_FROM_AMOUNT)
            // A throwable without a message still yields a non-empty error text.
            model.errorMessage.setOrPostValue(e.message ?: "setFeeMode failed")
            return Unit
        }
        3 -> {
            val fragment = target as WithDrawlInnerTransferFragment
            val coinCode = extra as String
            // An Empty result from validateAmount means no error, and only then is the confirm
            // dialog built. Any other error is posted to uiErrorEvent and no dialog opens.
            val error = fragment.viewModel.validateAmount()
            if (error is WithdrawalUiError.Empty) {
                val fiatRate = fragment.viewModel.state.value.currencyRate
                // The rate counts only when the pair's first flag is true, and zero is used
                // otherwise. For example, an amount of 2 at a rate of 30000 gives 60000 in the
                // quote currency, while a false flag or a null pair gives 0.
                val rate = if (fiatRate != null && fiatRate.first) fiatRate.second else BigDecimal.ZERO
                val fiatValue = fragment.viewModel.amount.multiply(rate) ?: BigDecimal.ZERO
                val money = Money(fiatValue, fragment.viewModel.quoteCurrency)
                // The fiat value is formatted as a fiat amount with a currency symbol, for the
                // secondary line of the dialog.
                val fiatText = MoneyFormatter.formatMoney(
                    fragment.requireContext(), money, MoneyFormatter.CurrencyType.FIAT, MoneyFormatter.MoneyFormat.SYMBOL,
                    false, 0, 0
                )
                val currency = fragment.viewModel.currencyCode.orEmpty()
                // With no account display, the recipient shows as an empty string.
                val recipient = fragment.viewModel.accountDisplay ?: ""
                // The raw input text is joined to the currency code with no space, so "1.5" and
                // "BTC" give "1.5BTC".
                val amountText = "${fragment.binding.amountInput.text}$currency"
                val viewModel = fragment.viewModel
                val iconUrl = viewModel.publicMarketsManager.getIconUrl(coinCode, false)
                val info = InnerWithdrawalConfirmInfo(currency, recipient, amountText, fiatText, iconUrl)
                InnerWithdrawalConfirmDialog(fragment.requireContext(), info, ConfirmAddressAction(fragment, 0)).show()
            } else {
                fragment.viewModel.uiErrorEvent.setOrPostValue(error)
            }
            return Unit
        }
        4 -> {
            val action = target as SignUpFragmentAction
            val sheet = extra as PopUpBottomSheet
            // The action runs first and the sheet is dismissed after it.
            action.invoke()
            sheet.dismiss()
            return Unit
        }
        5 -> {
            val webView = target as WebView
            val callbackData = extra as JSONObject
            val result = p0 as SignOutResult
            val response = JSONObject()
            val data = JSONObject()
            // Success maps to true and Error to false. Any other result leaves data empty, so the
            // page receives {"data":{}}.
            if (result is SignOutResult.Success) {
                data.put("success", true)
            } else if (result is SignOutResult.Error) {
                data.put("success", false)
            }
            response.put("data", data)
            // The page callback described by callbackData receives a response shaped as
            // {"data":{"success":...}}.
            WebViewInjectorForFragment.invokeCallback(webView, callbackData, response)
            return Unit
        }
        7 -> {
            val context = target as Context
            val model = extra as ViewImageViewModel
            val path = p0 as String?
            if (path == null) {
                return Unit
            }
            val bitmap = BitmapFactory.decodeFile(path)
            // Saves as JPEG with the matching image/jpeg type, passing the current epoch time in
            // milliseconds as text.
            FileUtils.saveBitmapToGallery(
                context, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg",
                System.currentTimeMillis().toString()
            )
            // The save is reported as a success once the call returns.
            model.mutableState.update { ViewImageViewModel.UiState(true, null) }
            return Unit
        }
        9 -> {
            val sheet = target as InputNicknameBottomSheet
            val onConfirm = extra as FollowerResultAction
            val text = sheet.contentBinding.input.viewInput.text
            // Blank input, including whitespace only, shows the localized nickname error on the
            // sheet instead of confirming. Non-blank text is passed on untrimmed.
            if (!text.isNullOrBlank()) {
                onConfirm.invoke(text.toString())
            } else {
                sheet.showNicknameError(sheet.context.getString(R.string.please_input_nickname))
            }
            return Unit
        }
        14 -> {
            val adapter = target as CountryListAdapter
            val item = extra as CountryItem
            // Mode 14 reports the country held inside a captured list item, and mode 15 reports a
            // CountryCode captured directly. Both use the adapter's single click listener.
            adapter.itemClickListener.onItemClick(item.country)
            return Unit
        }
        15 -> {
            val adapter = target as CountryListAdapter
            val code = extra as CountryCode
            adapter.itemClickListener.onItemClick(code)
            return Unit
        }
        18 -> {
            val worker = target as DownloadWorker
            val message = extra as String
            // The title is the download-finished string and the body is the message captured as
            // extra.
            val title = worker.applicationContext.getString(R.string.download_finished)
            val notification = worker.buildNotification(title, message, true)
            // The built notification travels as an extra of an explicit broadcast to
            // NotificationReceiver, with the fixed id 1002 under EXTRA_ID and the
            // SEND_NOTIFICATION action.
            worker.applicationContext.sendBroadcast(
                Intent(worker.applicationContext, NotificationReceiver::class.java)
                    .setAction("intent.action.SEND_NOTIFICATION")
                    .putExtra("EXTRA_NOTIFICATION", notification)
                    .putExtra("EXTRA_ID", 1002)
            )
            return Unit
        }
        // Modes 6, 8, 10, 11 and 19 called SDK internals (face scan, navigation, handler and
        // live-data helpers) and modes 12, 13, 16, 17 and from 20 on reached members of another
        // build of their targets (share image, welcome sheet, position adapter, message dialog,
        // futures socket reconnect timers); nothing builds this lambda with those modes.
        else -> throw IllegalArgumentException("mode $mode")
    } }
}
