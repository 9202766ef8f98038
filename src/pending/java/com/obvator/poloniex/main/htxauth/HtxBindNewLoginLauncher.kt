/*
 * Zero-argument factory whose four untyped constructor slots are read differently depending on id.
 * Ids 0 and 1 start a Geetest check for the first risk item's captchaId and return Unit. Any other
 * id reads the slots as a CustomerManager, SessionManager, NavigationManager and
 * BottomNavigationController and returns a new BottomNavigationPresenter. A slot of the wrong type
 * throws ClassCastException only when invoke runs, not at construction.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Activity
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.RiskItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationPresenter
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderListProvider
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import kotlin.jvm.internal.Ref

internal class HtxBindNewLoginLauncher(private val riskList: Any?, private val baseViewModel: Any?, private val captchaParamItem: Any?, private val any1: Any?, val id: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (id) {
            0 -> {
                val riskList = riskList as List<RiskItem>
                val baseViewModel = baseViewModel as HTXBindNewLoginViewModel
                // In the Geetest branches the slot named captchaParamItem holds the Activity and
                // the fourth slot holds the ObjectRef, matching the argument order
                // HtxHumanCheckAction uses.
                val activity = captchaParamItem as Activity
                val captchaParamItem = any1 as Ref.ObjectRef<CaptchaParamItem?>
                // first() throws NoSuchElementException when the risk list is empty.
                val captchaId = riskList.first().params.captchaId
                // The check is initialised with the activity and captchaId before verification
                // starts.
                baseViewModel.humanMachineCheckUtil.initGeetest(activity, captchaId)
                // Ids 0 and 1 differ only in the ids passed to the three callbacks; updater ids 3
                // and 2 both fall in the String branch, which clears showLoading.
                baseViewModel.humanMachineCheckUtil.verifyWithGeetest(TraderListProvider(12),
                    HtxCaptchaParamCallback(captchaParamItem, baseViewModel, 2),
                    HtxBindNewLoginStateUpdater(baseViewModel, 3))
                return Unit
            }
            1 -> {
                val riskList = riskList as List<RiskItem>
                val baseViewModel = baseViewModel as HTXBindNewLoginViewModel
                val activity = captchaParamItem as Activity
                val captchaParamItem = any1 as Ref.ObjectRef<CaptchaParamItem?>
                val captchaId = riskList.first().params.captchaId
                baseViewModel.humanMachineCheckUtil.initGeetest(activity, captchaId)
                baseViewModel.humanMachineCheckUtil.verifyWithGeetest(TraderListProvider(11),
                    HtxCaptchaParamCallback(captchaParamItem, baseViewModel, 1),
                    HtxBindNewLoginStateUpdater(baseViewModel, 2))
                return Unit
            }
            else -> {
                val councilManager = riskList as CustomerManager
                val sessionManager = baseViewModel as SessionManager
                val navigator = captchaParamItem as NavigationManager
                val fragment = any1 as BottomNavigationController
                // Falls back to Home when "start_key" is absent; a stored value that is not a
                // BottomNavigationScreen fails at the cast below.
                val serializable = fragment.args.getSerializable("start_key") ?: BottomNavigationScreen.Home
                return BottomNavigationPresenter(councilManager,
                    sessionManager,
                    navigator,
                    serializable as BottomNavigationScreen)
            }
        }
    }
}
