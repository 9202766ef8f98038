/*
 * Starts the reCAPTCHA step for the bind view model, based on the first risk item. For an original
 * item the native client is initialised with the risk item's own captchaId. Otherwise the visual
 * challenge and the web check use the captchaId passed to the constructor, not the risk item's.
 * Web results reach HtxCaptchaParamCallback, and failures reach HtxBindNewLoginStateUpdater with
 * id 0, which clears showLoading.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.RiskItem
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderListProvider
import com.obvator.poloniex.main.futures.trade.FutureTradeCallback
import kotlin.jvm.internal.Ref

internal class HtxHumanCheckStarter(private val riskList: List<RiskItem>, private val baseViewModel: HTXBindNewLoginViewModel, private val activity: Activity,  private val captchaId: String, private val fragmentManager: FragmentManager,private val captchaParamItem: Ref.ObjectRef<CaptchaParamItem?>) : Function0<Unit> {
    override operator fun invoke() {
        // first() throws NoSuchElementException when the risk list is empty.
        val riskItem = riskList.first()
        val riskCaptchaId = riskItem.params.captchaId
        if (riskItem.original) {
            // FutureTradeCallback receives the risk captchaId and the shared ref, so a native
            // result can be stored where the caller reads it.
            baseViewModel.humanMachineCheckUtil.initRecaptchaClient(activity, riskCaptchaId,
                FutureTradeCallback(baseViewModel, 2, riskCaptchaId, captchaParamItem),
                TraderListProvider(14)
            )
        } else {
            // The constructor's captchaId is used here, which can differ from riskCaptchaId above.
            baseViewModel.humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
            baseViewModel.humanMachineCheckUtil.checkWithGoogleWeb(
                captchaId,
                HtxCaptchaParamCallback(captchaParamItem, baseViewModel, 6),
                HtxBindNewLoginStateUpdater(baseViewModel, 0)
            )
        }
    }
}
