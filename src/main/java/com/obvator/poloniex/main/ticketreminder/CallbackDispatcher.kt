/*
 * Routes a two-argument callback to one of many unrelated targets, picking the branch by caseId.
 * Each branch casts target and both arguments to the types it expects, then updates that target's
 * state or UI, shows a toast, logs, records analytics or checks a flow's coroutine context. An
 * instance is built once with a fixed target and caseId and passed wherever an (Any?, Any?) ->
 * Any? callback is wanted. The caller's argument order therefore decides which cast each value
 * must pass, and a mismatched caseId, target or argument only fails inside invoke with a cast
 * exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvator.poloniex.main.ticketreminder

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.singletonLinkedMap
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureTpSlWidget
import com.obvator.poloniex.main.home.banner.BannerHolder
import com.obvator.poloniex.main.home.button.NavButtonHolder
import com.obvator.poloniex.main.newhome.navbutton.HomeButtonItem
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.OrderBookGroupType
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import com.obvator.poloniex.main.nts.trade.PriceLeverCheckAdapter
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget
import com.obvator.poloniex.main.search.adapter.GlobalSearchListAdapter
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceReminderFragment
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceReminderFragment
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetViewModel
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeViewModel
import com.obvator.poloniex.widget.AnimatedHintInputEditText
import com.obvator.poloniex.widget.FuturePriceBBOEditText
import com.obvator.poloniex.widget.FutureTriggerPriceEditText
import com.obvator.poloniex.widget.TpSlPriceTypeTextView
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import timber.log.Timber

/**
 * Holds the receiver and the branch selector; neither changes after construction, so every call of
 * one instance runs the same branch on the same object.
 */
class CallbackDispatcher(
    val target: Any?,
    val caseId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit for most branches; cases 13, 17, 20 and 21 return their own result instead, and
     * case 17 returns an Int depth.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any caseId outside 0 to 22, including negative ones, falls to the else branch and is
        // treated as a navigation button click.
        when (caseId) {
            0 -> {
                (target as ReminderRuleManageFragment).apply {
                    // The callback passes the position first and the checked state second, the
                    // reverse of how updateCheckedState takes them.
                    val isChecked = second as Boolean
                    val position = first as Int
                    // The null type argument applies the change to the given position in
                    // adapter.items.
                    viewModel.updateCheckedState(adapter.items, null, position, isChecked)
                }
            }
            1 -> {
                (target as FuturePriceChangeReminderFragment).apply {
                    // Cases 1 to 4 share one shape: the picked option's data must be a Number, and
                    // the position in second is only type-checked. For example, data 30 stores
                    // frequency 30 and shows that option's label.
                    val model = first as CommonCheckboxAdapter.BaseData<*>
                    second as Int
                    viewModel.frequency = (model.data as Number).toInt()
                    binding.tvReminderFrequency.text = model.getLabel()
                }
            }
            2 -> {
                (target as FuturePriceReminderFragment).apply {
                    val model = first as CommonCheckboxAdapter.BaseData<*>
                    second as Int
                    viewModel.reminderFrequency = (model.data as Number).toInt()
                    binding.tvReminderFrequency.text = model.getLabel()
                }
            }
            3 -> {
                (target as SpotPriceChangeReminderFragment).apply {
                    val model = first as CommonCheckboxAdapter.BaseData<*>
                    second as Int
                    viewModel.frequency = (model.data as Number).toInt()
                    binding.tvReminderFrequency.text = model.getLabel()
                }
            }
            4 -> {
                (target as SpotPriceReminderFragment).apply {
                    val model = first as CommonCheckboxAdapter.BaseData<*>
                    second as Int
                    viewModel.frequency = (model.data as Number).toInt()
                    binding.tvReminderFrequency.text = model.getLabel()
                }
            }
            // The second argument may be null and is passed through unchanged.
            5 -> (target as WebViewActivity).onHtxLoginResult(first as String, second as String?)
            6 -> {
                (target as ScanCodeFragment).apply {
                    // Cases 6, 7, 8 and 9 take an Int error code first and a nullable message
                    // second.
                    val errorMessage: String? = second as String?
                    val errorCode = first as Int
                    val context = requireContext()
                    // A null or blank message falls back to the generic retry text with the code
                    // formatted in. For example, code 500 with message " " shows that text built
                    // with 500.
                    PoloToast.show(
                        context,
                        errorMessage.takeUnless { it.isNullOrBlank() }
                            ?: getString(R.string.something_went_wrong_try_again, errorCode),
                        iconId = R.drawable.design_ic_toast_error
                    )
                }
            }
            7 -> {
                (target as AddressWhiteListSetFragment).apply {
                    val errorMessage: String? = second as String?
                    val errorCode = first as Int
                    // One specific code opens the fragment's warning sheet instead of any toast.
                    when (errorCode) {
                        850127 -> warningSheet.show()
                        else -> PoloToast.show(
                            requireContext(),
                            errorMessage ?: getString(R.string.network_error),
                            iconId = R.drawable.ic_circled_warning
                        )
                    }
                }
            }
            8 -> {
                (target as AddressWhiteListSetViewModel).apply {
                    val errorMessage: String? = second as String?
                    val errorCode = first as Int
                    Timber.e("withdrawalAddressWhitelist error: $errorCode, $errorMessage")
                    // The error is only logged, whatever its code.
                }
            }
            9 -> {
                (target as SelectWithDrawlTypeViewModel).apply {
                    first as Int
                    second as String?
                    hideLoadingDialog()
                }
            }
            10 -> {
                (target as BaseFragment<*, *>).apply {
                    // Unlike cases 6 to 9, both arguments must be non-null Strings and the code
                    // comes as text.
                    val errorMessage = second as String
                    val errorCode = first as String
                    // 忽略异常
                    runCatching {
                        PoloToast.show(
                            requireContext(),
                            errorMessage.ifBlank {
                                getString(
                                    com.belbetor.common.R.string.something_went_wrong_try_again,
                                    errorCode.toInt()
                                )
                            },
                            iconId = com.belbetor.common.R.drawable.design_ic_toast_error
                        )
                    }
                }
            }
            11 -> {
                // The widget's own order-type sheet handles the pick: it sets the order type by
                // position, tells orderTypeChangeAction and refreshes the form.
                (target as SpotTradeFormWidget).apply {
                    checkBoxBottomSheet.onItemClick(second as Int, first as OrderTypeData)
                }
            }
            12 -> {
                (target as Ref.BooleanRef).apply {
                    second as String?
                    first as Int
                    // The shared flag is cleared on any error, so the code holding this Ref sees
                    // false afterwards.
                    element = false
                }
            }
            13 -> {
                return (target as AnimatedHintInputEditText).run {
                    // The sheet receives position then item, while the callback delivers item then
                    // position; the sheet's return value becomes this call's result.
                    bottomSheet.onItemClick(second as Int, first as CommonCheckboxAdapter.BaseData<*>)
                }
            }
            14 -> {
                (target as FuturePriceBBOEditText).apply {
                    (first as PriceLeverCheckAdapter.BaseData<*>).run {
                        second as Int
                        val context = binding.root.context
                        // The chosen label is compared with the four localized option strings. For
                        // example, "best 5 same direction" sets level 5 with sideSame true. A
                        // label matching none of them leaves the previous level and side
                        // unchanged.
                        when (getLabel()) {
                            context.getString(R.string.best_1_counter_price) -> {
                                bboLevel = 1
                                sideSame = false
                            }
                            context.getString(R.string.best_5_counter_price) -> {
                                bboLevel = 5
                                sideSame = false
                            }
                            context.getString(R.string.best_1_same_direction_price) -> {
                                bboLevel = 1
                                sideSame = true
                            }
                            context.getString(R.string.best_5_same_direction_price) -> {
                                bboLevel = 5
                                sideSame = true
                            }
                        }
                        // The action fires and the label is shown even when no option matched,
                        // reporting the current values.
                        bboLevelChangeAction?.invoke(bboLevel, sideSame)
                        binding.tvCurrentBbo.text = getLabel()
                    }
                }
            }
            15 -> {
                (target as FutureTriggerPriceEditText).run {
                    orderTypeSheet.onItemClick(second as Int, first as OrderTypeData)
                }
            }
            16 -> {
                (target as TpSlPriceTypeTextView).run {
                    val item = (first as CommonCheckboxAdapter.BaseData<*>)
                    second as Int
                    // The item must also be an OrderBookGroupType whose data equals the localized
                    // limit text for the price type to be limit; any other value marks it as
                    // market.
                    priceTypeISMarket = if ((item as OrderBookGroupType).data
                        == binding.root.context.getString(R.string.limit)
                    ) {
                        false
                    } else {
                        true
                    }
                }
            }
            17 -> {
                return (target as SafeCollector<*>).run {
                    // Folds one element of the emitting coroutine's context into a running count,
                    // checking it against the collector's context under the same key.
                    val prevChildJob1 = second as CoroutineContext.Element
                    var depth = first as Int
                    val key = prevChildJob1.key
                    val collectJob1 = collectContext[key]
                    // For the Job key the emitter's job may sit below scope coroutines, so the
                    // walk climbs parents until it reaches the collector's job, null, or a
                    // non-scope coroutine.
                    depth = if (key === Job.Key) {
                        val expectedChild1 = collectJob1 as Job?
                        var actualChild1: Job? = prevChildJob1 as Job
                        // Walk up through scope coroutines until the expected job or another coroutine is reached
                        while (true) {
                            if (actualChild1 == null || actualChild1 === expectedChild1) break
                            if (actualChild1 !is ScopeCoroutine<*>) break
                            actualChild1 = actualChild1.parent
                        }
                        if (actualChild1 !== expectedChild1) {
                            // A different job means emission from another coroutine; error throws
                            // IllegalStateException and the fold stops.
                            error(
                                "Flow invariant is violated:\n" +
                                        "\t\tEmission from another coroutine is detected.\n" +
                                        "\t\tChild of $actualChild1, expected child of $expectedChild1.\n" +
                                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                            )
                        }
                        // A matching job counts only when the collector actually has one; for
                        // example, depth 2 with a non-null expected job gives 3.
                        if (expectedChild1 != null) depth + 1 else depth
                    } else {
                        // Any other element must be the identical instance; otherwise the run
                        // block returns Int.MIN_VALUE as this call's result instead of a count.
                        if (prevChildJob1 !== collectJob1) return@run Int.MIN_VALUE
                        depth + 1
                    }
                    depth
                }
            }
            18 -> {
                // A null fetcher, or a fetcher with no properties map, stores nothing; the key
                // must be a non-null String, and the value may be null.
                val fetcher = target as SAPropertiesFetcher?
                val key = first as String
                fetcher?.properties?.put(key, second)
            }
            19 -> {
                (target as GlobalSearchListAdapter).apply {
                    first as String
                    second as Int
                }
            }
            20 -> {
                return (target as FuturePartPositionTpSlWidget).run {
                    (first as CommonCheckboxAdapter.BaseData<*>).run {
                        second as Int
                        onOrderTypeSelected(this)
                    }
                }
            }
            21 -> {
                return (target as FutureTpSlWidget).run {
                    // As with the other sheets, position goes first and the sheet's return value
                    // is returned.
                    orderTypeSheet.onItemClick(second as Int, first as CommonCheckboxAdapter.BaseData<*>)
                }
            }
            22 -> {
                (target as BannerHolder).apply {
                    val drawable = second as Drawable?
                    val position = first as Int
                    // Each page's color is computed once; a position that already has a color
                    // ignores later drawables.
                    if (!pageColors.containsKey(position)) {
                        if (drawable != null) {
                            // The dominant color is extracted off the main thread and written back
                            // on the main thread, with white as the fallback both for no dominant
                            // swatch and for a failed extraction. The subscription joins
                            // disposables so it can be cancelled with the holder's other work.
                            Flowable.just(drawable)
                                .map { drawable: Drawable -> Palette.Builder(drawable.toBitmap()).generate().getDominantColor(Color.WHITE) }
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { color: Int? ->
                                        pageColors[position] =
                                            color!!
                                    },
                                    { _: Throwable? ->
                                        pageColors[position] =
                                            Color.WHITE
                                    }).addTo(
                                    disposables
                                )
                        } else {
                            // Without a drawable the page is given white at once, so later calls
                            // for that position are skipped.
                            pageColors[position] = Color.WHITE
                        }
                    }
                }
            }
            else -> {
                (target as NavButtonHolder).apply {
                    // The default branch takes the item first and its zero-based position second.
                    val position = second as Int

                    val item = first as HomeButtonItem


                    val name: String? = item.name
                    val link = item.link
                    // The tracked position is one-based; for example, position 0 is recorded as
                    // "1". A null name or link leaves its key out of the event.
                    val map = singletonLinkedMap("module_name", "ball")
                    map["module_position"] = (position + 1).toString()
                    if (name != null) {
                        map["material_name"] = name
                    }
                    if (link != null) {
                        map["linkUrl"] = link
                    }
                    DataAnalysis.trackEvent("appClick_home", map)
                    // The listener is told after the event is tracked, and receives an empty
                    // string when the item has no link.
                    listener?.invoke(link ?: "")
                }
            }
        }
        // Reached by every branch that did not return its own value, so those calls yield Unit.
        return Unit
    }

}
