/*
 * Handles coupon-center results from a web bridge, in one of two roles chosen by mode. Mode 0
 * takes a customer lookup result and records on the handler whether futures are enabled. Any other
 * mode takes a reward id. Depending on that recorded flag, it either offers to open a futures
 * margin account, or moves to futures trading and schedules reward handling 500 ms later. The
 * reward path reads the flag that the mode-0 path writes, so its outcome depends on which one ran
 * first.
 */
package app.jsbridge

import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.jallelor.sdk.dispatch.a_2
import com.ixrerex.defaultui.view.nfcanimation.PostedUiTask
import com.obvator.poloniex.navigateToUri
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.obvator.poloniex.main.webview.jsHandlerImpl.CouponCenterHandler
import com.belbetor.securitycenter.accountlinking.AccountLinkingActions

class CouponCenterCallback(private val handler: CouponCenterHandler, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(data: Any?) {
        doSomething(data)
    }

    @Suppress("UNCHECKED_CAST")
    private fun doSomething(data: Any?) {
        when (mode) {
            0 -> {
                ((data as Optional<Customer>).get().businessesStatus?.enableFutures == "1").let {
                    handler.checkedEnableFutures = it
                }
            }
            else -> {
                // Every mode except 0 casts data to String, so a non-String value throws
                // ClassCastException.
                val rewardId = data as String
                LinkedHashMap<String, String>().put("rewardId", rewardId)
                if (!handler.checkedEnableFutures) {
                    handler.activity?.let {
                        // Nothing is shown when the handler has no activity. Confirming the dialog
                        // runs AccountLinkingActions with code 1 for this handler and activity.
                        OpenFutureMarginDialog(it) { AccountLinkingActions(1, handler, it).invoke() }.show()
                    }
                } else {
                    val futureDialogActivity = FutureCouponDialogActivity.instance
                    // With no live coupon dialog activity, the code navigates to the futures trade
                    // page and posts a task built from the handler and reward id. Otherwise it
                    // steps the web view back and posts a task built from the reward id. Both
                    // posts run on the main thread after 500 ms.
                    if (futureDialogActivity == null || futureDialogActivity.isDestroyed) {
                        navigateToUri(Uri.parse("futures/trade"), handler.navigationManager)
                                .subscribe()
                        Handler(Looper.getMainLooper())
                                .postDelayed(a_2(7, handler, rewardId), 500)
                    } else {
                        handler.webviewControllerRef.get()?.goBack()
                        Handler(Looper.getMainLooper())
                                .postDelayed(PostedUiTask(rewardId, 29), 500)
                    }
                    // This runs on both futures-enabled branches, after the delayed task has been
                    // scheduled.
                    handler.disposables.clear()
                }

            }
        }

    }
}
