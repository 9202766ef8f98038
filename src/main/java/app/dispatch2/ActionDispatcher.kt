/*
 * Wraps a deferred UI action in one object: an integer opcode picks a branch, and two untyped
 * slots carry the object acted on and its input. The class is a () -> Unit, so an instance can be
 * stored and passed wherever a no-argument callback is expected, and its work runs only when
 * invoked. Each branch casts target and argument to the types it needs, then forwards to adapter
 * callbacks, view models, dialogs, navigation or analytics. Nothing checks the opcode against the
 * types before invoke, so a caller that pairs an opcode with the wrong objects gets a cast failure
 * when the action runs, not when it is built.
 */
package app.dispatch2

import android.net.Uri
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.velrivex.poloniex.domain.model.ActiveSession
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.convert.ConvertCurrency
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.obvator.poloniex.databinding.MarketDetailNtsLandscapeBinding
import com.obvator.poloniex.databinding.MarketDetailsControllerBinding
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.FuturesIntervalTypeManager
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.kline.SpotIntervalTypeManager
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailFragment
import com.obvator.poloniex.main.content.ArticleAdapter
import com.obvator.poloniex.main.content.ContentAdapter
import com.obvator.poloniex.main.content.contentDetail.ContentDetailFragment
import com.obvator.poloniex.main.content.contentDetail.NewsCommentReplyDetailFragment
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.deposit2.currency.RechargeWarnDialog
import com.obvator.poloniex.main.earn.buildEventParams
import com.obvator.poloniex.main.earn.SpotEarnProductAdapter
import com.obvator.poloniex.main.earn.success.EarnRedeemSuccessFragment
import com.obvator.poloniex.main.earn.success.EarnSubscribeSuccessFragment
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.main.futures.trade.dialog.FuturesUnitSettingsDialog
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.home.content.ContentHolder
import com.obvator.poloniex.main.home.earn.EarnHolder
import com.obvator.poloniex.main.nts.convert.ConvertTrxAdapter
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleController
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleHandler
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailHandler
import com.obvator.poloniex.main.nts.markets.MarketCandleCallback
import com.obvator.poloniex.main.nts.markets.NTSMarketCandleController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailCallback
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.main.nts.markets.dialog.KLineSelectTimePreferenceDialog
import com.obvator.poloniex.main.otc.features.payments.MyPayMethodFragment
import com.obvator.poloniex.main.search.SearchEarnAdapter
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningStrategyFragment
import com.obvator.poloniex.main.ticketreminder.ReminderRuleManageFragment
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalWarnDialog
import com.obvator.poloniex.utils.CopyUtils
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.securitycenter.accountactivity.LoginManageAdapter

/**
 * Deferred action selected by [opcode], run against [target] with [argument].
 */
class ActionDispatcher(val opcode: Int, val target: Any?, val argument: Any?) : () -> Unit {
    /**
     * Runs one branch per call. Calling the same instance again repeats the action, and no state
     * is kept between calls beyond what the branches change on their targets.
     */
    override fun invoke() {
        // The when has an else branch, so an opcode with no branch of its own is handled as a
        // login-session action rather than ignored.
        when(opcode) {
            0x0000 -> {
                val t = target as ContentHolder
                val a = argument as ContentHolder.ListAdapter.ArticleHolder
                // The clicked row's more-button view is handed to the holder's handler; if no
                // handler is set, the ?. call skips it.
                t.itemMoreClickHandler?.invoke(a.binding.more)
            }
            0x0001 -> {
                val t = target as ContentHolder
                val a = argument as ContentHolder.ListAdapter.NewsHolder
                // Same as 0x0000 but for news rows, whose more-button is ivMore.
                t.itemMoreClickHandler?.invoke(a.binding.ivMore)
            }
            0x0002 -> {
                val t = target as NewsCommentReplyListAdapter
                val a = argument as NewsCommentDetail
                // Deletion goes to the adapter's callback first, and the popup is dismissed only
                // after that call returns; if the callback throws, the popup stays open.
                t.deleteCommentAction.invoke(a)
                t.popupWindow.dismiss()
            }
            0x0003 -> {
                val t = target as HomeEarnProduct
                val a = argument as EarnHolder
                // The click is tracked with parameters built from the product before the earn
                // screen opens, so the event is recorded even if opening fails.
                DataAnalysis.trackEvent("appClick_home", buildEventParams(t, 1))
                a.openEarn("")
            }
            0x0004 -> {
                val t = target as EditText
                // Detaches the watcher passed as argument from the field.
                t.removeTextChangedListener(argument as TextWatcher)
            }
            0x0005 -> {
                // Same as 0x0004 but accepts any TextView, of which EditText is a subclass.
                val t = target as TextView
                t.removeTextChangedListener(argument as TextWatcher)
            }
            0x0006 -> {
                val t = target as ValnoViaDetailFragment
                val a = argument as ValnoViaListItem
                // Copies the record's id with the fragment's context; requireContext throws if the
                // fragment is not attached when the action runs.
                CopyUtils.copyToClipboard(t.requireContext(), a.id)
            }
            0x0007 -> {
                // Opcodes 0x0007 to 0x0009 only forward to callback properties on the adapters:
                // the report callbacks receive the whole holder, and the share callback receives
                // the content item.
                val t = target as ArticleAdapter
                val a = argument as ArticleAdapter.Holder
                t.onReportClicked.invoke(a)
            }
            0x0008 -> {
                val t = target as ArticleAdapter
                val a = argument as ContentItem
                t.onSharedClicked.invoke(a)
            }
            0x0009 -> {
                val t = target as ContentAdapter
                val a = argument as ContentAdapter.Holder
                t.onReportClicked.invoke(a)
            }
            0x000a -> {
                val t = target as ContentDetailFragment
                val a = argument as NewsCommentDetail
                // Only the comment id reaches the view model; 0x000b does the same for the reply
                // detail screen.
                t.viewModel.deleteComment(a.id)
            }
            0x000b -> {
                val t = target as NewsCommentReplyDetailFragment
                val a = argument as NewsCommentDetail
                t.viewModel.deleteComment(a.id)
            }
            0x000c -> {
                val t = target as DepositCurrencyFragment
                val a = argument as String
                // This is a non-null String cast, so a null argument makes it throw, unlike
                // 0x000d, which accepts null.
                a.openUri(t.navigationManager)
            }
            0x000d -> {
                val t = target as String?
                val a = argument as RechargeWarnDialog
                
                // A null or empty link is skipped, so the dialog performs no navigation.
                if(!t.isNullOrEmpty()) {
                    t.openUri(a.navigationManager)
                }
            }
            0x000e -> {
                val t = target as SpotEarnProductAdapter
                val a = argument as SpotEarnProductAdapter.AdapterItem
                
                // rawList holds every row, shown or hidden. Positions sent to the adapter must be
                // counted among shown rows only, which is why each path filters on show before
                // computing indices.
                val rawList = t.items
                
                // The group's name is matched against each row's currencyName to find the rows it
                // owns.
                val rawKey = a.name
                // Toggling a group header collapses or expands the items that belong to it
                when(a.itemType) {
                    SpotEarnProductAdapter.ItemType.GROUP -> {
                        if(a.expanded) {
                            a.expanded = false
                            // The shown list is taken before any row is hidden, so the indices
                            // below are positions as the list currently displays them, which is
                            // what a removal notice needs.
                            val itemList = rawList.filterIsInstance<SpotEarnProductAdapter.AdapterItem>().filter {
                                it.show
                            }

                            // Example: shown rows [group A, A1, A2, group B] give start 1 and end
                            // 2, so 2 - 1 + 1 = 2 rows are reported removed from position 1. The
                            // single range assumes the matching ITEM rows sit next to each other
                            // in the shown list.
                            val positionStart = itemList.indexOfFirst {
                                it.itemType == SpotEarnProductAdapter.ItemType.ITEM && it.currencyName == rawKey
                            }

                            val positionEnd = itemList.indexOfLast {
                                it.itemType == SpotEarnProductAdapter.ItemType.ITEM && it.currencyName == rawKey
                            }

                            // Every item whose currencyName matches is hidden here, not only ITEM
                            // rows.
                            rawList.filterIsInstance<SpotEarnProductAdapter.AdapterItem>().filter {
                                it.currencyName == rawKey
                            }.forEach {
                                it.show = false
                            }

                            // The header is found in the pre-removal list and redrawn so that its
                            // changed expanded flag is rebound.
                            t.notifyItemChanged(itemList.indexOf(a))
                            t.notifyItemRangeRemoved(positionStart, positionEnd - positionStart + 1)

                        } else {
                            a.expanded = true
                            // Rows are marked shown before the shown list is rebuilt, so the
                            // indices below are positions after insertion, which is what an insert
                            // notice needs.
                            rawList.filterIsInstance<SpotEarnProductAdapter.AdapterItem>().filter {
                                it.currencyName == rawKey
                            }.forEach {
                                it.show = true
                            }

                            val itemList = rawList.filterIsInstance<SpotEarnProductAdapter.AdapterItem>().filter {
                                it.show
                            }

                            // Reversing the earlier example, shown rows become [group A, A1, A2,
                            // group B] again, giving start 1 and end 2, so two rows are reported
                            // inserted at position 1.
                            val positionStart = itemList.indexOfFirst {
                                it.itemType == SpotEarnProductAdapter.ItemType.ITEM && it.currencyName == rawKey
                            }

                            val positionEnd = itemList.indexOfLast {
                                it.itemType == SpotEarnProductAdapter.ItemType.ITEM && it.currencyName == rawKey
                            }

                            t.notifyItemChanged(itemList.indexOf(a))
                            t.notifyItemRangeInserted(positionStart, positionEnd - positionStart + 1)
                        }
                    }
                    else -> {

                    }
                }
            }
            0x000f -> {
                val t = target as EarnRedeemSuccessFragment
                val a = argument as String?
                DataAnalysis.trackEvent("app_redeemSuccessPage_continueSubButton_click", t.buildBaseParams())
                EarnRedeemSuccessFragment.navigateToSubscribe(t.currency, a ?: "")
            }
            0x0010 -> {
                val t = target as EarnSubscribeSuccessFragment
                val a = argument as String?
                DataAnalysis.trackEvent("app_subscriptionSuccessPage_continueSubButton_click", t.buildPageParams())
                EarnSubscribeSuccessFragment.openSubscribeFragment(t.currency, a ?: "")
            }
            0x0011 -> {
                val t = target as FuturesUnitSettingsDialog
                val a = argument as FuturesUnitSettingsDialog.Item
                // The chosen item is reported before the bottom sheet closes.
                t.onDismiss(a)
                t.bottomSheet.dismiss()
            }
            0x0013 -> {
                val t = target as ConvertCurrency
                val a = argument as ConvertTrxAdapter
                
                val id = t.currencyId

                // For an enabled currency a tap toggles its id in the adapter's selection set and
                // reports the new state through callback. A disabled currency is never selected
                // and is passed whole to listener instead.
                if(t.enable) {
                    if(!a.selectedIds.contains(id)) {
                        a.selectedIds.add(id)
                        a.callback?.invoke(id, true)
                    } else {
                        a.selectedIds.remove(id)
                        a.callback?.invoke(id, false)
                    }
                    // The whole list is rebound, not only the tapped row.
                    a.notifyDataSetChanged()
                } else {
                    a.listener?.invoke(t)
                }
            }
            0x0014 -> {
                val t = target as FutureMarketCandleController
                val selectTypes = argument as ArrayList<FuturesIntervalType>
                // Every known interval becomes a row, checked when it is in the current selection.
                // For example, allTypes [A, B, C] with selection [B] gives A unchecked, B checked
                // and C unchecked.
                val items = FuturesIntervalTypeManager.allTypes.map {
                    KLineTimeItem(it, selectTypes.contains(it))
                }
                // The binding is cast to the landscape layout to reach its container's context, so
                // this controller must hold that binding type or the cast throws.
                KLineSelectTimePreferenceDialog(
                    (t.binding as MarketDetailNtsLandscapeBinding).container.context,
                    true, items,
                    FutureMarketCandleHandler(t, 11)
                ).show()
                // The analytics event is sent after show returns, with the controller's current
                // symbol as the pair.
                DataAnalysis.trackEvent("appClick_Kline", mapOf("asset_type" to "Futures", "pair" to t.viewModel.symbol, "button_name" to "setting_internal"))
            }
            0x0015 -> {
                // Works the same way as 0x0014, but the context comes from the root view of a
                // MarketDetailsControllerBinding and the dialog flag is false.
                val t = target as FuturesMarketDetailController
                val selectTypes = argument as ArrayList<FuturesIntervalType>
                val items = FuturesIntervalTypeManager.allTypes.map {
                    KLineTimeItem(it, selectTypes.contains(it))
                }
                KLineSelectTimePreferenceDialog(
                    (t.binding as MarketDetailsControllerBinding).rootView.context,
                    false, items,
                    FuturesMarketDetailHandler(t, 26)
                ).show()
                DataAnalysis.trackEvent("appClick_Kline", mapOf("asset_type" to "Futures", "pair" to t.viewModel.symbol, "button_name" to "setting_internal"))
            }
            0x0016 -> {
                // Spot counterpart of 0x0014: intervals come from SpotIntervalTypeManager and the
                // event reports a Spot asset type.
                val t = target as NTSMarketCandleController
                val selectTypes = argument as ArrayList<SpotIntervalType>
                val items = SpotIntervalTypeManager.allTypes.map {
                    KLineTimeItem(it, selectTypes.contains(it))
                }
                KLineSelectTimePreferenceDialog(
                    (t.binding as MarketDetailNtsLandscapeBinding).container.context,
                    true, items,
                    MarketCandleCallback(t, 4)
                ).show()
                DataAnalysis.trackEvent("appClick_Kline", mapOf("asset_type" to "Spot", "pair" to t.viewModel.symbol, "button_name" to "setting_internal"))
            }
            0x0017 -> {
                // Spot counterpart of 0x0015, with the same binding cast and false flag.
                val t = target as NTSMarketDetailController
                val selectTypes = argument as ArrayList<SpotIntervalType>
                val items = SpotIntervalTypeManager.allTypes.map {
                    KLineTimeItem(it, selectTypes.contains(it))
                }
                KLineSelectTimePreferenceDialog(
                    (t.binding as MarketDetailsControllerBinding).rootView.context,
                    false, items,
                    NTSMarketDetailCallback(t, 25)
                ).show()
                DataAnalysis.trackEvent("appClick_Kline", mapOf("asset_type" to "Spot", "pair" to t.viewModel.symbol, "button_name" to "setting_internal"))
            }
            0x0018 -> {
                val t = target as MyPayMethodFragment
                val a = argument as OtcPaymentDetail
                // The selected payment detail is passed whole to the view model, which loads its
                // security items.
                t.viewModel.getSecurityItems(a)
            }
            0x0019 -> {
                val t = target as SearchEarnAdapter
                val a = argument as SpotEarnProductItem
                // Forwards the tapped search result to the adapter's click callback.
                t.onItemClicked.invoke(a)
            }
            0x001a -> {
                val t = target as WeldaNiaRunningStrategyFragment
                val a = argument as String
                // The argument string is passed unchanged to the view model's stopStrategy.
                t.viewModel.stopStrategy(a)
            }
            0x001b -> {
                val t = target as ReminderRuleManageFragment
                val a = argument as ArrayList<Int>
                // The list of ids is handed over as one batch, so a single call covers every rule
                // selected.
                t.viewModel.deleteRule(a)
            }
            0x001c -> {
                val t = target as String?
                val a = argument as WithdrawalWarnDialog
               
                if(!t.isNullOrEmpty()) {
                    // Unlike 0x000d, the link is parsed into a Uri and given to handleInternalUri,
                    // whose result is subscribed to with no handlers. The dialog is dismissed only
                    // when a link was present.
                    a.navigationManager.handleInternalUri(Uri.parse(t)).subscribe()
                    a.dismiss()
                }
            }
            else -> {
                // Reached for every opcode without its own branch above. It passes the session to
                // the adapter's listener if one is set.
                val t = target as LoginManageAdapter
                val a = argument as ActiveSession
                t.listener?.invoke(a)
            }
        }
    }
}
