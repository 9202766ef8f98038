/*
 * Bundles several unrelated callbacks into one Function1, choosing the behaviour by the integer
 * task. The receiver, argument and flag are fixed at construction, and p1 is supplied at call
 * time. Each branch casts these values to the types it needs, so a task paired with the wrong
 * values fails with ClassCastException only when invoked. Task 0 and the fallback branch forward
 * to static handlers. Task 1 applies the result of a marketing-push switch change, and tasks 2 and
 * 3 publish a failed k-line fetch for futures and spot markets.
 */
package com.ixrerex.liveness

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.ixrerex.commons.camera.renderer.CameraRenderer
import com.obvator.poloniex.databinding.SettingsNewControllerBinding
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.main.me.settings.SettingsFragment
import com.obvator.poloniex.main.nts.markets.BaseMarketDetailViewModel
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel
import com.obvator.poloniex.main.nts.markets.KLineFetchResult
import com.obvator.poloniex.main.nts.markets.SpotMarketDetailViewModel
import ixrerex.core.RendererUpdate
import org.json.JSONObject
import java.lang.ref.WeakReference

// Single function object that runs one of several callbacks, chosen by task.
class DispatchingFunction(
    @JvmField val receiver: Any?,
    @JvmField val task: Int,
    @JvmField val argument: Any?,
    @JvmField val flag: Boolean
) : Function1<Any?, Any?> {

    /**
     * Fixes task to 4 and reorders the arguments so flag lands last, which routes every call into
     * the else branch's renderer handler.
     */
    constructor(flag: Boolean, renderer: CameraRenderer, callback: Function1<*, *>) :
        this(renderer, 4, callback, flag)

    /**
     * Returns the forwarded handler's result for task 0 and the fallback, and Unit for tasks 1 to
     * 3.
     */
    override fun invoke(p1: Any?): Any? {
        when (task) {
            0 -> return CameraData.handleEventResponse(
                receiver as CameraData,
                argument as DaClient2.Event,
                flag,
                p1 as JSONObject
            )
            1 -> {
                val fragment = receiver as SettingsFragment
                val reference = argument as WeakReference<*>
                val succeeded = p1 as Boolean
                // When the fragment is not resumed the result is dropped entirely: the switch
                // stays disabled and the preference is not written.
                if (fragment.isResumed) {
                    // The weak reference may already be cleared, in which case re-enabling the
                    // switch is skipped but the preference and toast still happen.
                    val binding = reference.get() as SettingsNewControllerBinding?
                    if (binding != null) {
                        val switchItem: View? = binding.marketingPushItem.switchItem
                        if (switchItem != null) {
                            // Re-enabled whatever the outcome, so the user can retry after a
                            // failure.
                            switchItem.isEnabled = true
                        }
                    }
                    if (succeeded) {
                        val preferences: SharedPreferences = fragment.getPreferences()
                        // flag holds the requested switch state and is persisted only when p1
                        // reports success.
                        preferences.edit().putBoolean("marketing_push_enabled", flag).apply()
                        val context: Context = fragment.requireContext()
                        val message = fragment.requireContext().getString(
                            if (flag) R.string.push_notifications_enabled else R.string.push_notifications_disabled
                        )
                        PoloToast.showText(context, message, icon = R.drawable.design_ic_toast_success)
                    } else {
                        val context: Context = fragment.requireContext()
                        PoloToast.showTextRes(
                            context,
                            R.string.push_settings_error,
                            icon = R.drawable.design_ic_toast_success
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val model: BaseMarketDetailViewModel = receiver as FuturesMarketDetailViewModel
                val type = argument as FuturesIntervalType
                // p1 must be a Throwable here; its message, possibly null, is passed through
                // unchanged.
                val e = p1 as Throwable
                model.kLineResult.setOrPostValue(KLineFetchResult(type, emptyList(), flag, e.message))
                model.isLoading.setOrPostValue(false)
                return Unit
            }
            3 -> {
                val model: BaseMarketDetailViewModel = receiver as SpotMarketDetailViewModel
                val type = argument as SpotIntervalType
                val e = p1 as Throwable
                val message = e.message
                // A null or empty message becomes "Unknown error", unlike the futures branch,
                // which passes the raw message.
                val errorMessage = if (message != null && message.isNotEmpty()) e.message else "Unknown error"
                model.kLineResult.setOrPostValue(KLineFetchResult(type, emptyList(), flag, errorMessage))
                // The loading state is cleared only after the empty result is published.
                model.isLoading.setOrPostValue(false)
                return Unit
            }
            else -> return CameraRenderer.handleRendererUpdate(
                flag,
                receiver as CameraRenderer,
                argument as Function1<*, *>,
                p1 as RendererUpdate
            )
        }
    }
}
