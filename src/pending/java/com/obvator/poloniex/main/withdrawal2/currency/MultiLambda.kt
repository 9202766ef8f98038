package com.obvator.poloniex.main.withdrawal2.currency

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import androidx.navigation.NavOptionsBuilder
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.Notification
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.session.SignOutResult
import com.velrivex.poloniex.websocket.future.FutureWebSocketDataSourceImpl
import com.velrivex.poloniex.websocket.future.FutureWebSocketPrivateDataSourceImpl
import com.jallelor.sdk.dispatch.a_2
import com.ixrerex.core.Controller
import com.ixrerex.core.scanpart.FaceScanPart
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.defaultui.viewmodel.SingleLiveData
import com.obvator.poloniex.R
import com.obvator.poloniex.domain.download.DownloadWorker
import com.obvator.poloniex.domain.download.NotificationReceiver
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.MainActivityEventHandler
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.InputNicknameBottomSheet
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultAction
import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter
import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.obvator.poloniex.main.message.MessageDialog
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.obvator.poloniex.main.withdrawal2.dialog.InnerWithdrawalConfirmDialog
import com.obvator.poloniex.main.withdrawal2.dialog.InnerWithdrawalConfirmInfo
import com.obvator.poloniex.main.withdrawal2.inner.ConfirmAddressAction
import com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment
import com.belbetor.authentication.register.SignUpFragmentAction
import com.belbetor.authentication.welcome.SignupWelcomeBottomSheet
import com.belbetor.common.utils.FileUtils
import com.belbetor.commonui.country.adapter.CountryListAdapter
import com.belbetor.commonui.country.model.CountryItem
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import ixrerex.core.B2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.android.HandlerContext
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
     * ClassCastException at the cast. Modes 6, 8, 11 and 19 return the delegate's result; every
     * other mode returns Unit.
     */
    override fun invoke(p0: Any?): Any? { when (mode) {
        0 -> {
            val handler = target as WithdrawalInputHandler
            val onError = extra as Function2<Any?, Any?, Any?>
            val result = p0 as Result<Any?>
            result.onSuccess(SuccessCallbackLambda(handler, 1)).onFailure(FailureCallbackLambda(onError, 1))
            return Unit
        }
        1 -> {
            val model = target as WithdrawalViewModel
            val callback = extra as Function1<Any?, Any?>?
            val list = p0 as List<Any?>?
            model.addressList = list
            // The list is stored even when it is null, and the callback is optional.
            if (callback != null) {
                callback.invoke(list)
            }
            return Unit
        }
        2 -> {
            val model = target as WithdrawalViewModel
            val type = extra as WithdrawalFeeType?
            val e = p0 as Throwable
            Timber.Forest.d("setFeeMode error: $e")
            // On failure, the fee type falls back to FEE_FROM_AMOUNT when no previous type was
            // captured. The fixed text is used when the exception has no message.
            model.feeType.setOrPostValue(type ?: WithdrawalFeeType.FEE_FROM_AMOUNT)
            model.errorMessage.setOrPostValue(e.message ?: "setFeeMode failed")
            return Unit
        }
        3 -> {
            val fragment = target as WithDrawlInnerTransferFragment
            val coinCode = extra as String
            val error = fragment.viewModel.validate()
            // Empty means validation found no error, and only then is the confirm dialog built.
            if (error is WithdrawalUiError.Empty) {
                val fiatRate = fragment.viewModel.state.value.fiatRate
                // The rate applies only when fiatRate.first is true; otherwise the fiat value
                // shows zero. With amount 2 and rate 30000, it shows 60000.
                val rate = if (fiatRate != null && fiatRate.first) fiatRate.second else BigDecimal.ZERO
                val fiatValue = fragment.viewModel.amount.multiply(rate) ?: BigDecimal.ZERO
                val money = Money(fiatValue, fragment.viewModel.fiatCurrency)
                val fiatText = fragment.requireContext().formatMoney(
                    money, MoneyFormatter.CurrencyType.FIAT, MoneyFormatter.MoneyFormat.SYMBOL, 0
                )
                val currency = fragment.viewModel.currency
                val recipient = fragment.viewModel.recipient ?: ""
                // The raw input text and the currency are joined with no space, so "1.5" and "BTC"
                // give "1.5BTC".
                val amountText = "${fragment.binding.amountInput.text}${fragment.viewModel.currency}"
                val viewModel = fragment.viewModel
                val feeText = viewModel.feeFormatter.format(coinCode, viewModel.fee)
                val info = InnerWithdrawalConfirmInfo(currency, recipient, amountText, fiatText, feeText)
                InnerWithdrawalConfirmDialog(fragment.requireContext(), info, ConfirmAddressAction(fragment, 0)).show()
            } else {
                fragment.viewModel.withdrawalError.setOrPostValue(error)
            }
            return Unit
        }
        4 -> {
            val action = target as SignUpFragmentAction
            val sheet = extra as PopUpBottomSheet
            // The sign-up action runs before the sheet is dismissed.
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
            // A result that is neither Success nor Error leaves data empty, so the callback gets
            // no "success" key.
            if (result is SignOutResult.Success) {
                data.put("success", true)
            } else if (result is SignOutResult.Error) {
                data.put("success", false)
            }
            response.put("data", data)
            WebViewInjectorForFragment.invokeCallback(webView, callbackData, response)
            return Unit
        }
        6 -> return FaceScanPart.a(target as Controller, extra as FaceScanPart, p0 as List<*>?)
        7 -> {
            val context = target as Context
            val model = extra as ViewImageViewModel
            val path = p0 as String?
            if (path == null) {
                return Unit
            }
            val bitmap = BitmapFactory.decodeFile(path)
            // The file name is the current time in milliseconds.
            FileUtils.saveBitmap(
                context, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg",
                System.currentTimeMillis().toString()
            )
            // The image path is kept, and only the second field is set to true after the save
            // call.
            model.mutableState.update { state -> ViewImageViewModel.UiState(state.imagePath, true) }
            return Unit
        }
        8 -> return IxrerexActivity.N(target as Int?, extra as Function1<Any?, Any?>, p0 as NavOptionsBuilder)
        9 -> {
            val sheet = target as InputNicknameBottomSheet
            val onConfirm = extra as FollowerResultAction
            val text = sheet.contentBinding.input.viewInput.text
            // A null or blank nickname shows an error instead of confirming.
            if (!text.isNullOrBlank()) {
                onConfirm.invoke(text.toString())
            } else {
                sheet.showNicknameError(sheet.context.getString(R.string.please_input_nickname))
            }
            return Unit
        }
        10 -> {
            val handlerContext = target as HandlerContext
            val runnable = extra as a_2
            // Only pending posts of this runnable are dropped. It is a no-op if none are queued.
            handlerContext.handler.removeCallbacks(runnable)
            return Unit
        }
        11 -> return SingleLiveData.a(target as SingleLiveData<Any?>, extra as Observer<Any?>, p0)
        12 -> {
            val controller = target as MarketShareController
            val context = extra as Context
            val bitmap = p0 as Bitmap
            // If the save throws, the failure is logged and onImageSaved is not called.
            runCatching {
                controller.onImageSaved(
                    FileUtils.saveBitmap(
                        context, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg",
                        System.currentTimeMillis().toString()
                    )
                )
            }.exceptionOrNull()?.let { Timber.Forest.f(it, "save image failed") }
            return Unit
        }
        13 -> {
            val sheet = target as SignupWelcomeBottomSheet
            val handler = extra as MainActivityEventHandler
            val view = p0 as View
            // Order matters here: the flag is set, then the dialog is dismissed, then the handler
            // receives the view.
            sheet.buttonClicked = true
            sheet.dialog.dismiss()
            handler.invoke(view)
            return Unit
        }
        14 -> {
            val adapter = target as CountryListAdapter
            val item = extra as CountryItem
            adapter.onCountryClick.invoke(item.data)
            return Unit
        }
        15 -> {
            val adapter = target as CountryListAdapter
            val code = extra as CountryCode
            adapter.onCountryClick.invoke(code)
            return Unit
        }
        16 -> {
            val bean = target as FuturePositionBean
            val adapter = extra as FuturePositionAdapter
            val kuMexInfo = bean.kuMexInfo
            // Clicks on positions without kuMexInfo are ignored.
            if (kuMexInfo != null) {
                adapter.onPositionClick.invoke(bean, kuMexInfo)
            }
            return Unit
        }
        17 -> {
            val dialog = target as MessageDialog
            val notification = extra as Notification
            dialog.onNotificationClick.invoke(notification)
            // The notification callback runs before the dialog is dismissed.
            dialog.dismiss()
            return Unit
        }
        18 -> {
            val worker = target as DownloadWorker
            val message = extra as String
            val title = worker.applicationContext.getString(R.string.download_finished)
            val notification = worker.buildNotification(title, message, true)
            // This is an explicit broadcast to NotificationReceiver that carries the built
            // notification and its id.
            worker.applicationContext.sendBroadcast(
                Intent(worker.applicationContext, NotificationReceiver::class.java)
                    .setAction("intent.action.SEND_NOTIFICATION")
                    .putExtra("EXTRA_NOTIFICATION", notification)
                    .putExtra("EXTRA_ID", 1002)
            )
            return Unit
        }
        19 -> return B2.a(target as Controller, extra as B2, p0 as List<*>?)
        20 -> {
            val dataSource = target as FutureWebSocketDataSourceImpl
            val timer = extra as Ref.ObjectRef<Disposable?>
            // Same rule as the private data source: cancel the timer and clear the flag when
            // connected, reconnect when not.
            if (dataSource.isConnected) {
                timer.element?.dispose()
                dataSource.isReconnecting = false
            } else {
                dataSource.reconnect()
            }
            return Unit
        }
        else -> {
            val dataSource = target as FutureWebSocketPrivateDataSourceImpl
            val timer = extra as Ref.ObjectRef<Disposable?>
            // If the socket is back, the pending retry timer held in the shared ObjectRef is
            // disposed and the reconnecting flag is cleared. Otherwise another reconnect is
            // attempted. A null timer means there is nothing to dispose.
            if (dataSource.isConnected) {
                timer.element?.dispose()
                dataSource.isReconnecting = false
            } else {
                dataSource.reconnect()
            }
            return Unit
        }
    } }
}
