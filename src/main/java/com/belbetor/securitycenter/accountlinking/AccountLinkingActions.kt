/*
 * Packs many unrelated deferred actions into one Function0, and the kind code picks the branch
 * that invoke runs. Each branch casts first and second to the types it expects, so a caller must
 * pair each kind with matching arguments or a ClassCastException follows. Some branches build a
 * presenter or a camera source from the two arguments and hand it back. The others forward the
 * arguments to a callback, the clipboard helper, an Rx subscription or a dialog. An unmatched kind
 * throws IllegalArgumentException.
 */
package com.belbetor.securitycenter.accountlinking

import android.app.Activity
import android.content.Context

import com.velrivex.android.shared.qrcode.camera.CameraSource
import com.velrivex.android.shared.qrcode.scan.QrScannerView
import com.velrivex.poloniex.domain.cms.CmsHomeAnnouncement
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.strategy.RankItem
import com.obvator.poloniex.main.earn.coupon.EarnCouponListDialog
import com.obvator.poloniex.main.earn.subscribe.SubscribeFragmentValueHandler
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaDetailAdapter
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.main.home.announcement.AnnouncementView
import com.obvator.poloniex.main.interruptions.InterruptionManager
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerPresenter
import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeCallbackConsumer
import com.obvator.poloniex.main.nts.wallet.WalletPresenter
import com.obvator.poloniex.main.otc.features.adapter.MyPaymentMethodAdapter
import com.obvator.poloniex.main.otc.home.adatper.OtcC2CListAdapter
import com.obvator.poloniex.main.otc.merchant.adapter.MerchantAdvertisementAdapter
import com.obvator.poloniex.main.search.result.MultiActionFunction
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockPresenter
import com.obvator.poloniex.main.strategy.detail.StrategyBotMarginChangeHandler
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet
import com.obvator.poloniex.main.webview.jsHandlerImpl.CouponCenterHandler
import com.obvator.poloniex.main.withdrawal.v3.dialog.TokenDelistingDialog
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import com.obvator.poloniex.utils.CopyUtils
import com.obvator.poloniex.widget.EarnRecommandView
import com.obvator.poloniex.domain.security.SecurityManager
import com.belbetor.common.analytics.DataAnalysis

import io.reactivex.rxkotlin.addTo



/** Deferred action; [kind] selects which bundled action runs with [first] and [second]. */
class AccountLinkingActions(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    /**
     * Casts to function types check only that the object is some Function1 or Function2, because
     * parameter types are erased, so a lambda with the wrong parameter type fails only when it is
     * called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The return value depends on the branch. Kinds 2, 9, 10 and 17 return a newly built
        // object, kind 4 returns true, and the rest return Unit.
        when (kind) {
            0 -> {
                val function = first as (ThirdBind) -> Unit
                val bind = second as ThirdBind
                function.invoke(bind)
                return Unit
            }
            1 -> {
                val handler = first as CouponCenterHandler
                val activity = second as Activity
                // FutureManager publishes the opened contract itself, so a success needs nothing more here.
                val observable = handler.futureManager.openContract()
                // Errors go to a TradeCallbackConsumer built with code 27 around a
                // MultiActionFunction for the activity with code 16; those codes are interpreted
                // by those classes, not here.
                val disposable = observable.subscribe(
                    { },
                    TradeCallbackConsumer(27, MultiActionFunction(activity, 16))
                )
                // The subscription joins the handler's CompositeDisposable, so disposing that
                // container also cancels a pending openContract call.
                disposable.addTo(handler.disposables)
                return Unit
            }
            2 -> {
                val navigationManager = first as NavigationManager
                val sessionManager = second as SessionManager
                return WalletPresenter(navigationManager, sessionManager)
            }
            3 -> {
                val dialog = first as TokenDelistingDialog
                val delisting = second as UpcomingTokenDelisting
                // The delisting is passed to onWithdrawClicked before the dialog closes.
                dialog.onWithdrawClicked.invoke(delisting)
                dialog.dismiss()
                return Unit
            }
            4 -> {
                val adapter = first as MyPaymentMethodAdapter
                val detail = second as OtcPaymentDetail
                // The flag passed is the inverse of the current show value, so a detail with show
                // true is sent false and one with show false is sent true.
                adapter.activeAction.invoke(detail, !detail.show)
                return true
            }
            5 -> {
                val handler = first as SubscribeFragmentValueHandler
                val dialog = second as EarnCouponListDialog
                var reward: MyReward? = null
                // With no selected id the handler receives null; with an id that matches no reward
                // in the adapter, firstOrNull also gives null.
                if (dialog.selectedRewardId != null) {
                    reward = dialog.adapter.rewards.firstOrNull {
                        (it as MyReward).rewardId == dialog.selectedRewardId
                    } as MyReward?
                }
                // The handler is called before dismiss, while the dialog and its adapter are still
                // in place.
                handler.invoke(reward)
                dialog.dismiss()
                return Unit
            }
            6 -> {
                val dialog = first as EarnCouponListDialog
                val reward = second as MyReward
                // Tapping the selected coupon again clears the selection
                dialog.selectedRewardId = if (reward.rewardId == dialog.selectedRewardId) null else reward.rewardId
                // The whole list is refreshed so that both the previously selected row and the new
                // one are redrawn.
                dialog.adapter.notifyDataSetChanged()
                return Unit
            }
            7 -> {
                val view = first as EarnRecommandView
                val picture = second as SpotEarnRecommend.Picture
                // The module position and product type are fixed values; only materialId comes
                // from the tapped picture.
                DataAnalysis.trackEvent(
                    "Earn_HomePage_ProductRecommend_Click",
                    mapOf(
                        "module_position" to "1",
                        "productType" to "Brilavo",
                        "materialId" to picture.materialId,
                        "token" to "",
                        "term" to ""
                    )
                )
                // The event is tracked even when no onPicClicked listener is set, and the
                // picture's link must be non-null because of the assertion.
                view.onPicClicked?.invoke(picture.link!!)
                return Unit
            }
            8 -> {
                val adapter = first as OtcC2CListAdapter
                val detail = second as AdvertisementDetail
                // A row tap goes where the row's confirm button goes.
                adapter.tpslViewModel.invoke(detail)
                return Unit
            }
            9 -> {
                val context = first as Context?
                val view = second as QrScannerView
                // The builder and source are linked before the context check, but a null context
                // throws before the source gets any settings.
                val builder = CameraSource.Builder()
                val source = CameraSource()
                builder.cameraSource = source
                if (context == null) {
                    throw IllegalArgumentException("No context supplied.")
                }
                source.context = context
                builder.detector = view.barcodeDetector
                // Every scanner built through this kind gets the same settings: a 1600 by 1024
                // preview, 15 frames per second, continuous-picture focus and autofocus on.
                source.previewWidth = 1600
                source.previewHeight = 1024
                source.requestedFps = 15.0f
                source.focusMode = "continuous-picture"
                source.autoFocusEnabled = true
                return builder.build()
            }
            10 -> {
                val customerManager = first as CustomerManager
                val interruptionManager = second as InterruptionManager
                return NTSMarketsContainerPresenter(customerManager, interruptionManager)
            }
            13 -> {
                val holder = first as ValnoViaDetailAdapter.ViewHolder
                val item = second as ValnoViaListItem
                // The context comes from the row's own view, so the caller does not have to pass
                // one in.
                val context = holder.itemView.context
                CopyUtils.copyToClipboard(context, item.value)
                return Unit
            }
            14 -> {
                val adapter = first as MerchantAdvertisementAdapter
                val detail = second as AdvertisementDetail
                adapter.viewModel.invoke(detail)
                return Unit
            }
            16 -> {
                val adapter = first as PdfFileAdapter
                val item = second as PdfFileAdapter.PdfItem
                adapter.onDeleteClicked.invoke(item)
                return Unit
            }
            17 -> {
                val securityManager = first as SecurityManager
                val sessionManager = second as SessionManager
                return FingerprintLockPresenter(securityManager, sessionManager)
            }
            19 -> {
                val view = first as AnnouncementView
                val announcement = second as CmsHomeAnnouncement
                view.onMessageClicked?.invoke(announcement.link)
                return Unit
            }
            20 -> {
                val serverName = second as String
                throw NullPointerException()
            }
            21 -> {
                val context = first as Context?
                val item = second as RankItem
                // The cast accepts a null context, but the assertion then throws
                // NullPointerException before anything is copied.
                CopyUtils.copyToClipboard(context!!, item.markCode)
                return Unit
            }
            22 -> {
                val handler = first as StrategyBotMarginChangeHandler
                val sheet = second as StrategyAdjustMarginSheet
                val binding = sheet.binding
                // The first argument is true only when the increase radio button is checked, so
                // any other checked button, or none (-1), gives false. The margin text is passed
                // unparsed, even when it is empty.
                handler.invoke(
                    binding.rgTab.checkedRadioButtonId == com.obvator.poloniex.R.id.rb_increase,
                    binding.etMargin.text.toString()
                )
                // The sheet closes only after the handler has read both values from its binding.
                sheet.bottomSheet.dismiss()
                return Unit
            }
            // Kinds 11 and 12 built kotlinx.serialization's internal descriptors and names map,
            // 15, 18 and the rest reached members of another build of their targets (coin config
            // sheet, futures form, bot parameter sheet); nothing builds this action with them.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
