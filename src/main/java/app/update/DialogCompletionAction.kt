/*
 * Runs as an RxJava completion Action that dispatches on an integer type code. It casts the held
 * target to the class that code selects and calls that class's finish or hide-loading method. Type
 * 0 reaches the update dialog's download completion, codes 1 through 8 reach view models, and any
 * other value falls through to the image view model.
 */
package app.update

import com.velrivex.design.R
import com.velrivex.poloniex.domain.utils.download.DownloadUtils
import com.obvator.poloniex.main.content.ContentListContainerVM
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionVM
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketViewModel
import com.obvator.poloniex.main.futures.market.FutureMarketViewModel
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogViewModel
import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSFavoriteViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSMarketViewModel
import com.obvator.poloniex.main.nts.trade.viewmodel.RepayMethodViewModel
import com.obvator.poloniex.main.update.AppUpdateDialog
import io.reactivex.functions.Action
import java.io.File
import timber.log.Timber

/**
 * The caller must pair target and type correctly; if the target is not an instance of the class
 * the type selects, the cast throws ClassCastException when the action runs.
 */
class DialogCompletionAction(private val target: Any, private val type: Int) : Action {
    override fun run() {
        when (type) {
            0 -> (target as AppUpdateDialog).onDownloadComplete()
            1 -> {
                // The standalone cast smart-casts target for the next line, so no separate
                // variable is needed.
                target as ContentListContainerVM
                target.notifyFinish()
            }
            2 -> {
                target as SpotEarnRedemptionVM
                target.hideLoadingDialog()
            }
            3 -> {
                target as FutureFavoriteMarketViewModel
                target.notifyFinish()
            }
            4 -> {
                target as FutureMarketViewModel
                target.notifyFinish()
            }
            5 -> {
                target as FutureTradeMoreDialogViewModel
                target.notifyFinish()
            }
            6 -> {
                target as NTSFavoriteViewModel
                target.notifyFinish()
            }
            7 -> {
                target as NTSMarketViewModel
                target.notifyFinish()
            }
            8 -> {
                target as RepayMethodViewModel
                target.notifyFinish()
            }
            else -> {
                // Any code outside 0 to 8, for example 9 or -1, lands here.
                target as ViewImageViewModel
                target.hideLoadingDialog()
            }
        }
    }
}
