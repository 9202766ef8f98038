/*
 * Runs one deferred operation chosen by an integer action code against a single target object,
 * casting the target to whatever type that branch expects. Each run takes exactly one branch of
 * the when. Codes 0 to 18 have their own branches, and every other code falls through to the
 * investment-amount check. Several branches swallow failures so that run returns normally: dialog
 * dismissals and the overlay-permission probes. The permission branch hands its result to the
 * static PermissionFragment.a callback, clears that callback, and then removes the fragment.
 */
package app.dispatch4

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.app.Fragment
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Binder
import android.provider.Settings
import android.util.Log

import com.velrivex.design.R
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.jallelor.sdk.case_.if_
import com.jallelor.sdk.catch_.for_
import com.jallelor.sdk.void_.else_
import com.ixrerex.analytics.Analytics
import com.ixrerex.commons.camera.Camera1Manager
import com.ixrerex.core.api.QueueProcessor
import com.ixrerex.core.views.CameraScanView
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.defaultui.view.digitaldocbottomsheet.DigitalDocumentSelectionBottomSheet
import com.lzf.easyfloat.permission.PermissionFragment
import com.lzf.easyfloat.permission.rom.RomUtils
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaListAdapter
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureAllPositionTpSlWidget
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureTpSlWidget
import com.obvator.poloniex.main.home.nologin.NoLoginHolder
import com.obvator.poloniex.main.message.MessageDialog
import com.obvator.poloniex.main.weldania.widget.WeldaNiaCurrencyInvestmentView
import com.obvator.poloniex.widget.TradeCenterTipDialog

import ixrerex.camerax.B

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.DisposableHandle

import timber.log.Timber

/**
 * The target must be the exact type that the action's branch casts to, otherwise run throws
 * ClassCastException before doing anything.
 */
class DispatchRunnable(val target: Any, val action: Int) : Runnable {
    @Suppress("NestedBlockDepth")
    override fun run() {
        // Only action 12 reads this flag. Because it starts false, a failed checkOp probe reports
        // the permission as not granted.
        var success = false
        when (action) {
            0 -> {
                (target as NoLoginHolder).binding.contentView.start()
            }
            1 -> {
                if_.a(target as if_)
            }
            2 -> {
                CameraScanView.a(target as CameraScanView)
            }
            3 -> {
                val dialog = target as TradeCenterTipDialog
                // An exception from dismiss is logged and dropped, so it does not escape run.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    Timber.a.a(e.message)
                }
            }
            4 -> {
                for_.d(target as AnimatorSet)
            }
            5 -> {
                IxrerexActivity.Q(target as IxrerexActivity)
            }
            6 -> {
                DigitalDocumentSelectionBottomSheet.g(target as DigitalDocumentSelectionBottomSheet)
            }
            // The reference's element may be null, and then nothing happens. When it is set, it
            // must be a DisposableHandle.
            7 -> {
                (target as Ref.ObjectRef<*>).element?.let {
                    (it as DisposableHandle).dispose()
                }
            }
            8 -> {
                val holder = target as ValnoViaListAdapter.ViewHolder
                holder.binding.run {
                    // The gradient runs from x=0 to the measured pixel width of the whole text and
                    // from y=0 to the text size. For example, text measuring 120 px at textSize 36
                    // gets a gradient from (0,0) to (120,36), and CLAMP holds the end colours past
                    // those bounds.
                    val width = gradientTextView.paint.measureText(gradientTextView.text.toString())
                    val textShader = LinearGradient(
                        0f, 0f,
                        width, gradientTextView.textSize,
                        intArrayOf(
                            Color.parseColor("#559D57"),
                            Color.parseColor("#8BFF59")
                        ), null, Shader.TileMode.CLAMP
                    )
                    gradientTextView.paint.shader = textShader
                    // The redraw is requested so that the new shader takes effect without waiting
                    // for some other change to the view.
                    gradientTextView.invalidate()
                }
            }
            9 -> {
                else_.a(target as ValueAnimator)
            }
            10 -> {
                Analytics.a(target as Analytics)
            }
            11 -> {
                Camera1Manager.b(target as Camera1Manager)
            }
            12 -> {
                // If the fragment has no activity, the branch does nothing at all: the callback is
                // not called and the fragment is not removed.
                val context = (target as PermissionFragment).activity
                if (context != null) {
                    // When RomUtils.a() returns true, the permission is read through
                    // AppOpsManager.checkOp, which is looked up by reflection. Otherwise it is
                    // read through Settings.canDrawOverlays.
                    val isMeizu = RomUtils.a()
                    if (isMeizu) {
                        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                        try {
                            val method = AppOpsManager::class.java.getDeclaredMethod(
                                "checkOp",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                String::class.java
                            )
                            // Op 24 is SYSTEM_ALERT_WINDOW
                            val result = method.invoke(appOpsManager, 24,
                                Binder.getCallingUid(), context.packageName
                            ) as Int
                            // Only MODE_ALLOWED counts as granted. An exception while looking up
                            // or calling checkOp is logged and leaves success false.
                            success = result == AppOpsManager.MODE_ALLOWED
                        } catch (e: Exception) {
                            Log.e("MeizuUtils", Log.getStackTraceString(e))
                        }
                    } else {
                        // If the reflective canDrawOverlays call throws, the exception is logged
                        // and success becomes true.
                        success = try {
                            val cls = Settings::class.java
                            val declaredMethod = cls.getDeclaredMethod("canDrawOverlays", Context::class.java)
                            declaredMethod.invoke(null, context) as Boolean
                        } catch (th: Exception) {
                            Log.e("PermissionUtils--->", Log.getStackTraceString(th))
                            true
                        }
                    }
                    // The stored callback is notified first and then cleared, so it receives this
                    // result exactly once. If no callback is set, the result goes nowhere.
                    PermissionFragment.a?.a(success)
                    PermissionFragment.a = null
                    val fragment = target as Fragment
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state.
                    fragment.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
            13 -> {
                // Actions 13 to 15 follow the same pattern: the widget's current input validity
                // goes to validAction, and nothing happens if that action is null.
                val widget = target as FutureAllPositionTpSlWidget
                widget.validAction?.invoke(widget.isInputValid())
            }
            14 -> {
                val widget = target as FuturePartPositionTpSlWidget
                widget.validAction?.invoke(widget.isInputValid())
            }
            15 -> {
                val widget = target as FutureTpSlWidget
                widget.validAction?.invoke(widget.isInputValid())
            }
            16 -> {
                val dialog = target as MessageDialog
                // The dialog is dismissed only while it is showing, and any failure from dismiss
                // is swallowed by runCatching.
                if (dialog.isShowing) {
                    runCatching {
                        dialog.dismiss()
                    }
                }
            }
            17 -> {
                QueueProcessor.a(250L, target as QueueProcessor)
            }
            18 -> {
                B.a(target as B)
            }
            else -> {
                // Reached for any action outside 0 to 18. An amount below the minimum shows an
                // error toast and skips requestBalanceAction. For example, an amount of 5 against
                // a minimum of 10 shows the toast, while an amount equal to the minimum requests
                // the balance.
                val widget = target as WeldaNiaCurrencyInvestmentView
                if (widget.amountInput.toDouble() < widget.minInvestmentAmount.toDouble()) {
                    widget.binding.run {
                        root.let {
                            // The message is formatted with the currency, then the formatted
                            // minimum amount, then the currency again, filling the tip string's
                            // three arguments.
                            PoloToast.show(
                                it.context,
                                it.context.getString(
                                    R.string.spot_grid_min_investment_tips,
                                    widget.currency,
                                    MoneyFormatter.format(it.context, widget.minInvestmentAmount, 2, 8, false, 48),
                                    widget.currency
                                ),
                                PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative
                            )
                        }
                    }
                } else widget.requestBalanceAction?.invoke()
            }
        }
    }
}
