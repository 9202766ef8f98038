/*
 * Routes a single-argument callback to one of many behaviours chosen by an integer index, so one
 * class can stand in for listeners on trading, customer service, security, shortcut, chart,
 * banner, balance and margin screens. Each instance holds a target object and an index. Invoke
 * casts the target and the argument to the types that branch expects, then acts on them. Most
 * branches change UI state on the target, one rebuilds the launcher's dynamic shortcuts, and one
 * assembles a reactive stream that its caller must subscribe to. Any index without its own case
 * falls to the margin-sheet branch, so the target and index must be paired correctly when an
 * instance is built.
 */
package app.callback

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.view.View
import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.data.balance.DataBalanceRepository
import com.velrivex.poloniex.domain.balance.BalanceEvent
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.PromoTile
import com.velrivex.poloniex.domain.model.Results
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.session.SessionAction
import app.callbacks.SecurityMapper
import app.security.SecurityFlowTransformer
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.permission.PermissionResult
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter
import com.obvator.poloniex.main.futures.trade.widget.OrderTypePopWindow
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.futures.trial.dialog.SymbolListPopupWindow
import com.obvator.poloniex.main.home.banner.BannerHolder
import com.obvator.poloniex.main.home.promotiles.PromoTilesEvent
import com.obvator.poloniex.main.me.cs.dialog.EvaluateCustomerServiceDialog
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.main.nts.markets.dialog.KLineSelectTimePreferenceDialog
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleSetDialog
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockPresenter
import com.obvator.poloniex.main.shortcut.ShortcutsManager
import com.obvator.poloniex.main.slide.BaseSlide
import com.obvator.poloniex.main.weldania.widget.WeldaNiaNumberInputView
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/**
 * Target and index are fixed at construction and read on every call, and both are exposed as plain
 * Java fields. A target of the wrong type for its index fails with ClassCastException at the first
 * cast in that branch, before any side effect runs.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : Function1<Any?, Any?> {
    /**
     * Most branches return Unit. Index 2 returns a Flowable, so callers
     * of that index must use the result.
     */
    override fun invoke(p1: Any?): Any? {
        // Cases are matched by exact index, so the gaps in the numbering (6, 8, 9, 11, 12, 16 to
        // 19, 21 and anything above 22) all reach the else branch.
        return when (index) {
            0 -> {
                val adapter = target as FuturePositionAdapter
                val isMergeChecked = p1 as Boolean

                // Forwards the checked state straight to the adapter's callback; the adapter
                // decides what hiding means.
                adapter.hideOtherAction.invoke(isMergeChecked)
                Unit
            }
            1 -> {
                val fragment = target as EvaluateCustomerServiceDialog
                val size = p1 as Int

                // The count is stored on the dialog, and submit is enabled only for a positive
                // count, so 0 disables the button and 3 enables it.
                fragment.pendingCount = size
                with(fragment.binding.tvSubmit) {
                    isEnabled = size > 0
                }
                Unit
            }
            2 -> {
                val presenter = target as FingerprintLockPresenter
                // The element type of this generic cast is not checked at runtime. The ofType
                // calls below filter by class, so elements of other types are dropped from the
                // three branches rather than failing.
                val events = p1 as Flowable<FingerprintLockEvent>

                run {
                    val securityManager = presenter.securityManager
                    // Success events go through SecurityFlowTransformer built with the presenter's
                    // security manager and the argument 1.
                    val success =
                        events.ofType(FingerprintLockEvent.Success::class.java).compose(
                            SecurityFlowTransformer(securityManager, 1)
                        )
                    // withLatestFrom drops Fallback events that arrive before presenter.state has
                    // emitted at least once. The paired state is then thrown away by the map to
                    // Unit, so only that timing matters before clearPinAction runs.
                    val fallback = events.ofType(FingerprintLockEvent.Fallback::class.java)
                        .withLatestFrom(
                            presenter.state,
                            BiFunction { _: FingerprintLockEvent.Fallback, state: Any -> state }
                        ).map {
                            Unit
                        }.compose(
                            securityManager.clearPinAction
                        )
                    val locked = events.ofType(
                        FingerprintLockEvent.FingerprintLocked::class.java
                    ).map {
                        // Each lock event is mapped through SecurityMapper(8) and cast to
                        // SessionAction. A result of another type throws inside the stream and
                        // reaches subscribers as an error.
                        SecurityMapper(8)(it) as SessionAction
                    }.compose(
                        presenter.sessionManager.signOutTransformer
                    )
                    // merge subscribes to events four times, once per filtered branch and once
                    // directly, so the output carries the original events alongside whatever the
                    // three transformers emit. An error from any of the four sources ends the
                    // merged stream.
                    Flowable.merge(listOf(success, fallback, locked, events))
                }
            }
            3 -> {
                val window = target as OrderTypePopWindow
                val text = p1 as String

                // The callback receives the chosen text before the popup is dismissed.
                window.onDismiss.invoke(text)
                window.popupWindow.dismiss()
                Unit
            }
            4 -> {
                val application = target as PoloniexApplication
                // The Triple's element types are cast without checking, so a mismatched element
                // fails only when it is used as its declared type.
                val (session, customerOptional, isChurnLift) = p1 as Triple<Session, Optional<Customer>, Boolean>

                val customer = customerOptional.orNull
                // getSystemService can return null, in which case the whole block is skipped and
                // no shortcut changes are made.
                application.getSystemService(ShortcutManager::class.java)
                    ?.apply {
                        dynamicShortcuts.clear()
                        val shortcuts = mutableListOf<ShortcutsManager.Shortcut>()
                        // Only a fully signed-in session gets the deposit shortcut. Otherwise that
                        // id is disabled, so a pinned copy stays on the launcher but cannot be
                        // launched.
                        if (session.isFullySignedIn) {
                            val depositShortLabel =
                                application.getString(R.string.experiment_shortcuts_deposit_short)
                            val depositLongLabel =
                                application.getString(R.string.experiment_shortcuts_deposit_long)
                            val hint =
                                application.getString(R.string.experiment_shortcuts_not_available)
                            shortcuts.add(
                                ShortcutsManager.Shortcut(
                                    "shortcut_deposit",
                                    depositShortLabel,
                                    depositLongLabel,
                                    "app://m.exchange.example/deposit",
                                    disabledLabel = hint
                                )
                            )
                        } else {
                            disableShortcuts(listOf("shortcut_deposit"))
                        }
                        val balancesShortLabel =
                            application.getString(R.string.experiment_shortcuts_balances_short)
                        val balancesLongLabel =
                            application.getString(R.string.experiment_shortcuts_balances_long)
                        shortcuts.add(
                            ShortcutsManager.Shortcut(
                                "shortcut_balances",
                                balancesShortLabel,
                                balancesLongLabel,
                                "app://m.exchange.example/account/balances",
                                disabledLabel = null
                            )
                        )
                        val ordersShortLabel =
                            application.getString(R.string.experiment_shortcuts_orders_short)
                        val ordersLongLabel =
                            application.getString(R.string.experiment_shortcuts_orders_long)
                        shortcuts.add(
                            ShortcutsManager.Shortcut(
                                "shortcut_orders",
                                ordersShortLabel,
                                ordersLongLabel,
                                "app://m.exchange.example/account/orders",
                                disabledLabel = null
                            )
                        )
                        val tradesShortLabel =
                            application.getString(R.string.experiment_shortcuts_trades_short)
                        val tradesLongLabel =
                            application.getString(R.string.experiment_shortcuts_trades_long)
                        shortcuts.add(
                            ShortcutsManager.Shortcut(
                                "shortcut_trades",
                                tradesShortLabel,
                                tradesLongLabel,
                                "app://m.exchange.example/account/trades",
                                disabledLabel = null
                            )
                        )
                        // The count decides the alerts entry. A signed-in session already has
                        // deposit, balances, orders and trades, size 4, so alerts is left out.
                        // Otherwise the size is 3 and alerts is added, giving four entries in both
                        // cases.
                        if (shortcuts.size < 4) {
                            val alertsShortLabel =
                                application.getString(R.string.experiment_shortcuts_alerts_short)
                            val alertsLongLabel =
                                application.getString(R.string.experiment_shortcuts_alerts_long)
                            shortcuts.add(
                                ShortcutsManager.Shortcut(
                                    "shortcut_alerts",
                                    alertsShortLabel,
                                    alertsLongLabel,
                                    "app://m.exchange.example/create-alert",
                                    disabledLabel = null
                                )
                            )
                        }
                        // Each entry becomes a ShortcutInfo that opens its deep link with
                        // ACTION_VIEW and uses the icon resource held on the entry.
                        val dynamicShortcuts = shortcuts.map { shortcut ->
                            ShortcutInfo.Builder(application, shortcut.id)
                                .setShortLabel(shortcut.shortLabel)
                                .setLongLabel(shortcut.longLabel)
                                .setIntent(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(shortcut.deeplink))
                                )
                                .setIcon(Icon.createWithResource(application, shortcut.icon))
                                .build()
                        }
                        // setDynamicShortcuts replaces the whole dynamic set, so the membership
                        // and order of the list built above become what the launcher shows.
                        setDynamicShortcuts(dynamicShortcuts)
                    }
                Unit
            }
            5 -> {
                val manager = target as PermissionManager
                val result = p1 as PermissionResult?

                if (result is PermissionResult.Success) {
                    // The refresh starts only on a granted result, and its outcome is not observed
                    // here. A null or non-success result does nothing.
                    manager.customerRepository.refreshCustomer().subscribe()
                }
                Unit
            }
            7 -> {
                val slide = target as BaseSlide
                // The cast only checks that the argument is a View; the view itself is not used.
                p1 as View

                slide.setVisible()
                Unit
            }
            10 -> {
                val popupWindow = target as SymbolListPopupWindow
                val item = p1 as SymbolListPopupItem

                // The selected item reaches the click action before the popup closes.
                popupWindow.clickAction.invoke(item)
                popupWindow.dismiss()
                Unit
            }
            13 -> {
                val dialog = target as KLineSelectTimePreferenceDialog
                val item = p1 as KLineTimeItem

                // Selection is blocked only when the tapped item is unselected and five are
                // already selected. Deselecting is always allowed, so with five chosen, tapping a
                // selected one drops the count to four.
                if (!item.selected && dialog.adapter.items.count { it.selected } == 5) {
                    val error = dialog.context.getString(
                        R.string.select_up_to_five_periods,
                        "5"
                    )
                    PoloToast.show(
                        dialog.context,
                        error,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                    // This returns from invoke itself, so the list, button and count stay
                    // unchanged after the toast.
                    return Unit
                }

                val newItems = KLineSelectTimePreferenceDialog.copyItems(
                    dialog.adapter.items
                )
                // The tapped item is matched by valueLocal in the list returned by copyItems, not
                // by identity. If no entry matches, nothing flips, but the list is still submitted
                // and the button and count are refreshed.
                newItems.firstOrNull { it.data.valueLocal == item.data.valueLocal }?.selected = !item.selected
                dialog.adapter.submitItems(newItems)
                dialog.updateConfirmButton()
                dialog.updateSelectedCount()
                Unit
            }
            14 -> {
                val dialog = target as KLineTimeCycleSetDialog
                val item = p1 as KLineTimeItem

                // The switch action runs only when the tapped interval differs from the current
                // one; the dialog is dismissed either way.
                if (dialog.intervalType != item.data) {
                    dialog.switchTimeAction.invoke(item.data)
                }
                dialog.dismiss()
                Unit
            }
            15 -> {
                val view = target as WeldaNiaNumberInputView
                val item = p1 as WeldaNiaPopWindowBean

                // Fills the input with the item's first string, or an empty string when the item
                // has none.
                view.binding.etNum.setText(item.strings.firstOrNull().orEmpty())
                // The mode callback is optional and receives the view's current grid mode when it
                // is set.
                view.modeChangeAction?.invoke(view.gridMode)
                Unit
            }
            20 -> {
                val holder = target as BannerHolder
                val event = p1 as PromoTilesEvent.PageClicked

                run {
                    val adapter = holder.adapter
                    val size = adapter.items.size
                    val realPosition = when (event.position) {
                        0 -> {
                            size - 2
                        }
                        size - 1 -> {
                            1
                        }
                        else -> {
                            event.position
                        }
                    }
                    // realPosition is reported as-is and items are read at realPosition. With
                    // size 5, positions 0, 4 and 2 read items[3], items[1] and items[2].
                    DataAnalysis.trackEvent(
                        "appClick_home",
                        HomeAnalysisHelp.buildBannerParams(
                            realPosition.toString(),
                            (adapter.items[realPosition] as PromoTile).link,
                            (adapter.items[realPosition] as PromoTile).title,
                            (adapter.items[realPosition] as PromoTile).key
                        )
                    )
                    // The listener gets the link from the event's own tile, not from
                    // items[realPosition], and a null link becomes an empty string.
                    holder.clickListener?.invoke(event.promoTile.link.orEmpty())
                    Unit
                }
            }
            22 -> {
                val repository = target as DataBalanceRepository
                val result = p1 as Results<*>?

                if (result is Results.Success) {
                    // Only a successful result pushes BalanceTransferred to the repository's
                    // processor; null or any other result emits nothing.
                    repository.processor.onNext(BalanceEvent.BalanceTransferred)
                }
                Unit
            }
            else -> {
                val sheet = target as StrategyAdjustMarginSheet
                // Every unmatched index lands here. For an available amount of 200 and a ratio of
                // 0.25, the product 50.0 goes to formatWithPattern with 2 and the two flags, and
                // the result replaces the margin field's text.
                val ratio = p1 as Float

                sheet.binding.etMargin.setText(
                    FormatUtils.formatWithPattern(sheet.availableAmount.toDouble() * ratio, 2, true, false)
                )
                Unit
            }
        }
    }
}
