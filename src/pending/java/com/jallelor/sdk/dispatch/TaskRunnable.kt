/*
 * Runs one of many small deferred actions from a single Runnable. The integer taskType picks a
 * branch in run(), and target and argument are stored untyped and cast to the types that branch
 * expects. The class holds no state beyond these three constructor values, so the caller must pair
 * each taskType with matching objects. A mismatch is only detected when run() executes, where the
 * unchecked cast throws. Any taskType not matched, including negatives and values above 24, falls
 * to the final else branch.
 */
package com.jallelor.sdk.dispatch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import com.velrivex.poloniex.R
import com.google.common.util.concurrent.ListenableFuture
import com.jallelor.sdk.dispatch.new_
import com.jallelor.sdk.class_.for_
import com.jallelor.sdk.session.char_
import com.jallelor.sdk.session.try_
import com.ixrerex.commons.camera.Camera1Manager
import com.ixrerex.commons.camera.renderer.CameraRenderer
import com.ixrerex.commons.camera.renderer.opengl.ShaderProvider
import com.ixrerex.core.cdn.CDNCache
import com.ixrerex.defaultui.view.CountrySelectionFragment
import com.ixrerex.defaultui.view.SupportedDocumentsFragment
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.core.`FloatingWindowManager$create$1`
import com.lzf.easyfloat.widget.ParentFrameLayout
import com.obvator.poloniex.main.futures.ralvovo.TabDataType
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCenterFragment
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget
import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter
import com.obvator.poloniex.main.webview.jsHandlerImpl.CouponCenterHandler
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.util.concurrent.ExecutorService
import ixrerex.camerax.t
import ixrerex.core.F1
import ixrerex.core.p_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext
import theme.ThemeColors

/**
 * Runs one of several deferred tasks, chosen by [taskType], on [target] with [argument].
 */
class TaskRunnable(
    val taskType: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Casts happen inside each branch. A wrong target or argument throws ClassCastException here
     * rather than when the task is built, and a null passed to a non-null cast also fails.
     */
    override fun run() {
        when (taskType) {
            // Forwards both values unchanged. A null argument fails the cast to Exception before
            // the call is made.
            0 -> new_.c(target as new_.for_, argument as Exception)
            1 -> new_.d(target as new_, argument as HandlerThread)
            2 -> try_.M(target as try_, argument as char_)
            3 -> CountrySelectionFragment.i(target as SearchView, argument as CountrySelectionFragment)
            4 -> SupportedDocumentsFragment.i(target as SearchView, argument as SupportedDocumentsFragment)
            5 -> {
                val tabIndex: Int
                val fragment = target as TraderCenterFragment
                // The cast is nullable, so a null argument falls through to the else arm and
                // selects tab 0, the same as OverView. For example, TraderPnls maps to index 6.
                val tabDataType = argument as com.obvator.poloniex.main.futures.ralvovo.TabDataType?
                tabIndex = when (tabDataType) {
                    is TabDataType.OverView -> 0
                    is TabDataType.CurrentTraderPositions -> 1
                    is TabDataType.OpenOrders -> 2
                    is TabDataType.TraderPositionsHistory -> 3
                    is TabDataType.TraderFillsHistory -> 4
                    is TabDataType.ShareProfit -> 5
                    is TabDataType.TraderPnls -> 6
                    is TabDataType.CurrentFollowers -> 7
                    is TabDataType.HistoryFollowers -> 8
                    else -> 0
                }
                // The index is used as a position in the tab layout, so the tabs must already be
                // added in the order listed above.
                val tab = fragment.binding.layoutTabLayout.getTabAt(tabIndex)
                fragment.binding.layoutTabLayout.selectTab(tab)
            }

            6 -> {
                val webView = target as android.webkit.WebView
                val url = argument as String
                // runCatching swallows any exception from either load call. The casts sit outside
                // it, so a wrong type still throws. The hook is called first, then the WebView's
                // own load.
                runCatching {
                    JSHookAop.loadUrl(webView, url)
                    webView.loadUrl(url)
                }
            }

            7 -> {
                val p = target as CouponCenterHandler
                val androidCallbackFunc = argument as String
                // With no attached activity the branch returns quietly. Otherwise the callback
                // name is passed into the intent for the coupon dialog.
                val act = p.activity ?: return
                act.startActivity(FutureCouponDialogActivity.newIntent(act, androidCallbackFunc))
            }

            // Forwards the policy and the violation unchanged.
            8 -> FragmentStrictMode.a(
                target as androidx.fragment.app.strictmode.FragmentStrictMode.Policy,
                argument as Violation
            )

            // Same forwarding, but keyed by a String instead of a policy.
            9 -> FragmentStrictMode.b(target as String, argument as Violation)
            10 -> {
                val delegate = target as LocalizationActivityDelegate
                val activity = argument as Activity
                // delegate.a runs before the flag check, so any change it makes to c or d is
                // already visible to the loop below.
                delegate.a(activity)
                if (delegate.c) {
                    // The listener collection is cast to ArrayList, so it must be that concrete
                    // type at run time.
                    for (listener in delegate.d as ArrayList<OnLocaleChangedListener>) {
                        // Notifies each registered listener that the locale has changed.
                        listener.onAfterLocaleChanged()
                    }
                    // Clearing the flag after the loop means listeners are notified once per time
                    // the flag is set, not on every run.
                    delegate.c = false
                }
            }

            11 -> for_.a(target as for_, argument as for_.for__2)
            12 -> (target as CancellableContinuationImpl<Unit>).A(argument as HandlerContext, Unit)
            13 -> {
                val holder = target as BrilavoHomeListAdapter.RedeemedRewardsHolder
                val adapter = argument as BrilavoHomeListAdapter
                // Example: leading right = 250, trailing left = 200. Since 250 > 210 and 200 >
                // 100, the view is moved. If trailing left is 100 or less, the view is never
                // moved.
                val right = holder.binding.leadingView.right
                val binding = holder.binding
                val trailingView = binding.trailingView
                // Move the trailing view onto its own row when it would overlap the leading view.
                if (right > trailingView.left + 10 && trailingView.left > 100) {
                    val params = trailingView.layoutParams as ConstraintLayout.LayoutParams
                    // -1 is ConstraintLayout's UNSET, which removes the end and baseline
                    // constraints. The trailing view is then anchored below the leading view
                    // instead.
                    params.endToEnd = -1
                    params.baselineToBaseline = -1
                    params.startToStart = binding.startAnchorView.id
                    params.topToBottom = binding.leadingView.id
                    trailingView.requestLayout()
                    // Rebinds every item in the adapter, not just this holder.
                    adapter.notifyDataSetChanged()
                }
            }

            14 -> Camera1Manager.a(target as Camera1Manager, argument as Ref.ObjectRef<*>)
            15 -> Camera1Manager.a(target as Camera1Manager, argument as Matrix)
            16 -> {
                val p = target as FloatingWindowHelper
                val c = argument as ParentFrameLayout
                // A null touch helper throws the same exception a lateinit read would. Otherwise a
                // is called, then b, with the config from c() and the event from d().
                val touchUtils = p.f
                    ?: throw UninitializedPropertyAccessException("lateinit property touchUtils has not been initialized")
                val config = p.c()
                val adsorbEvent = p.d()
                with(touchUtils) {
                    a(c, config)
                    b(c, config, adsorbEvent)
                }
            }

            17 -> {
                val p = target as `FloatingWindowManager$create$1`
                val c = argument as FloatingWindowHelper
                // Passes the helper's b() result to the creating object's a.
                p.a(c.b())
            }

            18 -> CameraRenderer.a(target as CameraRenderer, argument as ShaderProvider)
            // getDimension already returns pixels scaled for density, so COMPLEX_UNIT_PX keeps the
            // size from being scaled a second time.
            19 -> (target as EditText).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (argument as FutureTradeFormWidget).binding.let { binding ->
                    val context =
                        binding.rootView.context
                    context.resources.getDimension(R.dimen.design_text_size_16)
                }
            )

            // Overload chosen by the ExecutorService argument type.
            20 -> CDNCache.a(target as CDNCache, argument as ExecutorService)
            // Overload chosen by the String argument type.
            21 -> CDNCache.a(target as CDNCache, argument as String)
            22 -> {
                // Renders the view into a bitmap and hands it to the callback.
                val callback = target as (Bitmap) -> Unit
                (argument as View).run {
                    // Enables and builds the drawing cache first. The bitmap uses the view's
                    // current width and height, and createBitmap throws if either is zero, so the
                    // view must already be laid out.
                    isDrawingCacheEnabled = true
                    drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                    drawingCacheBackgroundColor = Color.WHITE
                    buildDrawingCache()
                    val bitmap = Bitmap.createBitmap(
                        (width),
                        (height),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    when {
                        // The background is painted first so transparent pixels are not left
                        // empty. Without a background drawable, the theme's windowBackground
                        // colour is used, or white if that resolves to null.
                        background != null -> background.draw(canvas)
                        else -> canvas.drawColor(
                            ThemeColors.resolveColorAttr(
                                this,
                                "getContext(...)",
                                android.R.attr.windowBackground
                            ) ?: Color.WHITE
                        )
                    }
                    // The view draws over the background. The cache is destroyed and disabled
                    // before the callback runs, so the bitmap does not depend on it.
                    draw(canvas)
                    destroyDrawingCache()
                    isDrawingCacheEnabled = false
                    // The callback receives the finished ARGB_8888 bitmap, and the block's result
                    // is the callback's Unit.
                    return@run callback.invoke(bitmap)
                }
            }

            // Forwards the future and argument unchanged.
            23 -> t.a(target as ListenableFuture<*>, argument as t)
            // Forwards the handler unchanged.
            24 -> F1.a(target as F1, argument as Handler)
            else -> p_2.b(target as p_2, argument as View)
        }
    }
}
