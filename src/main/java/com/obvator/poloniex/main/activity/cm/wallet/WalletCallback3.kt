/*
 * Packs several unrelated three-argument callbacks into one Function3, picking the branch by the
 * kind given at construction. Each branch casts the stored target and the arguments it needs, does
 * its work and returns Unit. The kinds cover a wallet transfer filter update, opening content
 * detail, closing a trader position, refreshing futures order lists and building a coupon symbol
 * picker. Three further kinds take a Throwable first: kind 5 passes it to an ActionDispatcher,
 * kind 6 unlocks a Mutex and the rest release a Semaphore. The secondary constructor binds a Mutex
 * to kind 6.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import app.lambdas.ActionDispatcher
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CmActivityWalletTransferBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.velrivex.design.extensions.collapse
import com.obvator.poloniex.main.activity.filter.BusinessCondition
import com.obvator.poloniex.main.content.ContentListController
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.dialog.TraderClosePositionDialogActivity
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderViewModel
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

/**
 * Each kind expects its own target type and argument types, and a mismatch throws
 * ClassCastException. Kind 6 and every kind above it read the arguments as (Throwable, Unit,
 * CoroutineContext).
 */
// The trader position list's close callback is also known by this name.
typealias WalletEventCallback = WalletCallback3

class WalletCallback3(  val target: Any,  val kind: Int) : Function3<Any?, Any?, Any?, Any> {

    /**
     * The owner argument is not stored, so it has no effect on what kind 6 does.
     */
    constructor(target: Mutex, owner: Any?) : this(target as Any, 6)

    override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as ActivityWalletTransferFragment
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg2 as BusinessCondition
                (target.viewModel as ActivityWalletTransferViewModel).updateState {
                    it.copy(businessCondition = arg1)
                }
                (target.binding as CmActivityWalletTransferBinding).filterView.collapse()
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as ContentListController
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as ContentItem
                val arg2 = arg3 as Boolean
                // Content opened here is never a flash item. The third argument alone decides
                // showComment.
                target.openContentDetail(arg1, isFlash = false, showComment = arg2)
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as TraderPositionsFragment
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as PositionEntity
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as KuMexInfo
                val arg3 = arg3 as Boolean
                // If either stop order is attached, the user must confirm before closing; confirming
                // cancels the stop orders with the same three arguments, and the close screen
                // opens once that succeeds.
                if (arg1.kumexDownOrder != null || arg1.kumexUpOrder != null) {
                    // Both the dialog and its confirm action use the fragment's context and view
                    // model, so the fragment must still be attached when the dialog is built.
                    target.let { thisRef ->
                        CommonTipsDialog(thisRef.requireContext(), thisRef.requireContext().getString(R.string.cancel_position_stop), thisRef.requireContext().getString(R.string.cancel_position_stop_explain), thisRef.requireContext().getString(R.string.confirm)) {
                            thisRef.viewModel.cancelPositionStop(arg1, arg2, arg3)
                        }.show()
                    }
                } else {
                    // With no stop order attached, the close screen opens straight away for a
                    // result under request code 102.
                    target.startActivityForResult(TraderClosePositionDialogActivity.Companion.newIntent(target.requireContext(), arg1, arg2, arg3), 102)
                }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as FuturesOrderViewModel
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as List<Nothing>
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as List<Nothing>
                @Suppress("UNCHECKED_CAST")
                val arg3 = arg3 as List<Nothing>
                // Normal and trigger orders are each replaced wholesale: the view model list is
                // cleared and refilled, its info is filled in, and then the count is published
                // from the list size. This keeps each count matched to the data just stored.
                target.normalOrders.clear()
                target.normalOrders.addAll(arg1)
                target.fillNormalOrderInfo()
                target.normalCountEvent.value = target.normalOrders.size

                target.triggerOrders.clear()
                target.triggerOrders.addAll(arg2)
                target.fillTriggerOrderInfo()
                target.triggerCountEvent.value = target.triggerOrders.size

                // The tpSl orders are set through tpSlOrdersLiveData instead of being cleared and
                // refilled, and the count is read from tpSlOrders after fillTpSlOrderInfo runs.
                target.tpSlOrdersLiveData.value = arg3
                target.fillTpSlOrderInfo()
                target.tpSlCountEvent.value = target.tpSlOrders.size
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as FutureCouponPlaceOrderViewModel
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as List<KuMexInfo>
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as RewardDetail
                @Suppress("UNCHECKED_CAST")
                val arg3 = arg3 as List<FuturePositionBean>
                // Positions are rebuilt to hold only trial positions that are not cross margin.
                // For example, of a trial isolated, a trial cross and a non-trial position, only
                // the first is kept.
                target.positions.clear()
                val list = ArrayList<FuturePositionBean>()
                arg3.forEach { future -> if (future.isTrial && !future.isMarginCross) list.add(future) }
                target.positions.addAll(list)

                // rewardDetail is stored in state before the picker list is built, and popData is
                // published afterwards in every branch.
                target.mutableState.update { it.copy(rewardDetail = arg2) }
                val arg2Bak = arg2
                // With coupon refs present, side "1" treats them as an allow list and any other
                // side treats them as a deny list. For example, with markets A, B and C and a ref
                // for B, side "1" adds [B] and other sides add [A, C].
                if (arg2.couponRefs.isNullOrEmpty().not()) {
                    if (arg2Bak.couponRuleSide == "1") {
                        arg2Bak.couponRefs!!.forEach {
                            // Refs that match no market are skipped, and if two refs name the same
                            // market, that market is added twice.
                            val kuMexInfo = arg1.find {  crf -> crf.symbol == it.symbolUnified }
                            kuMexInfo?.let {
                                // The icon URL is looked up from the base currency after xbtToBtc,
                                // together with the dark theme flag; a null at either step becomes
                                // an empty string.
                                val btc = kuMexInfo.bCcy.xbtToBtc() ?: ""
                                target.popDataList.add(SymbolListPopupItem(
                                        target.publicMarketsManager.getIconUrl(
                                                btc,
                                                target.sharedPreferences.isDarkThemeEnabled()
                                        ) ?: "", kuMexInfo))
                            }
                        }
                    } else {
                        arg1.forEach {
                            // A market is added only when no ref's symbolUnified equals its
                            // symbol.
                            val refItem = arg2Bak.couponRefs!!.find { refItem -> it.symbol == refItem.symbolUnified }
                            if (refItem == null) {
                                val btc = it.bCcy.xbtToBtc() ?: ""
                                target.popDataList.add(
                                        SymbolListPopupItem(
                                                target.publicMarketsManager.getIconUrl(
                                                        btc,
                                                        target.sharedPreferences.isDarkThemeEnabled()
                                                ) ?: "", it
                                        )
                                )
                            }
                        }
                    }
                    target.mutableState.update { it.copy(popData = target.popDataList) }
                } else {
                    // With no coupon refs, side "1" offers every market and any other side adds
                    // nothing, though popData is still published.
                    if (arg2Bak.couponRuleSide == "1") {
                        target.popDataList.addAll(
                                arg1.map {
                                    val btc = it.bCcy.xbtToBtc() ?: ""
                                    SymbolListPopupItem(
                                            target.publicMarketsManager.getIconUrl(
                                                    btc,
                                                    target.sharedPreferences.isDarkThemeEnabled()
                                            ) ?: "", it
                                    )
                                }

                        )
                    }
                    target.mutableState.update { it.copy(popData = target.popDataList) }
                }
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as ActionDispatcher
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as Throwable
                val arg3 = arg3 as CoroutineContext
                // Only the Throwable reaches the dispatcher; the second argument is not read.
                target.invoke(arg1)
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as Mutex
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as Unit
                val arg3 = arg3 as CoroutineContext
                // The mutex is released with no owner.
                target.unlock(null)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as Semaphore
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as Unit
                val arg3 = arg3 as CoroutineContext
                // One permit is released regardless of the Throwable passed in.
                target.release()
                return Unit
            }
        }
    }
}
