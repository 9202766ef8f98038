package app.ralvovo.ui

import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.velrivex.design.R
import com.velrivex.poloniex.apipolo.okhttp.EntityMapper
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.activity.cm.earn.SpotEarnActivityContainerFragment
import com.obvator.poloniex.main.activity.cm.pageradapter.CMActivityContainerFragmentAdapter
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketViewModel
import com.obvator.poloniex.main.futures.market.FutureMarketViewModel
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossTickerCallback
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import app.consumers.MappingFunction
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Predicate
import java.util.concurrent.CountDownLatch

// One callback object for many interfaces; caseId selects the target's behaviour.
class DispatchingCallback(val target: Any, val caseId: Int) : Predicate<Any>, CallbackToFutureAdapter.Resolver<Any?>,
    Interpolator, InputConnectionCompat.OnCommitContentListener, NavigationBarView.OnItemSelectedListener,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy, ObservableOnSubscribe<Any> {

    /**
     * Any id other than 1, 2 or 3 falls to the AudioSource branch. The target must match its id,
     * or the cast throws ClassCastException.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (caseId) {
            1 -> CameraRepository.b(target as CameraRepository, completer)
            2 -> LiveDataObservable.a(target as LiveDataObservable<*>, completer)
            3 -> ExtensionsManager.b(target as ExtensionsManager, completer)
            else -> AudioSource.a(target as AudioSource, completer)
        }
    }

    /**
     * Ids 9 to 11 select the store or uploader; every other id expects a WorkInitializer target.
     */
    override fun execute(): Any? {
        return when (caseId) {
            9 -> (target as EventStore).cleanUp()
            10 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            11 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    /**
     * caseId is ignored here; target must be a String.
     */
    override fun getInterpolation(f: Float): Float {
        return Transition.d(target as String, f)
    }

    /**
     * Only id 16 expects the native component proxy; any other id expects a
     * CrashlyticsRemoteConfigListener target.
     */
    override fun handle(provider: Provider<Any?>) {
        when (caseId) {
            16 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * caseId is ignored here, as it is for the navigation, accessibility and success-continuation
     * callbacks; each needs one fixed target type.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (caseId) {
            23 -> {
                val adapter = target as CMActivityContainerFragmentAdapter
                // position indexes dataTypes directly, so the adapter needs at least one entry per
                // tab, or this throws IndexOutOfBoundsException.
                tab.text = adapter.context.getString(adapter.dataTypes[position].titleId)
            }
            24 -> {
                val fragment = target as CMActivityFragment
                val pagerAdapter = fragment.pagerAdapter
                // Tab order is fixed here: 0 Wallet, 1 Spot, 2 Futures, 3 Earn. Positions past 3
                // leave the tab with null text.
                val type: ActivityType? = when (position) {
                    0 -> ActivityType.Wallet
                    1 -> ActivityType.Spot
                    2 -> ActivityType.Futures
                    3 -> ActivityType.Earn
                    else -> null
                }
                tab.text = if (type != null) pagerAdapter.context.getString(type.titleId) else null
            }
            else -> {
                val fragment: Fragment = target as SpotEarnActivityContainerFragment
                // Every position from 2 upward shows the interest label.
                tab.text = when (position) {
                    0 -> fragment.getString(R.string.subscribe_record)
                    1 -> fragment.getString(R.string.redemption)
                    else -> fragment.getString(R.string.interest_label)
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.a(target as NavController, item)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }

    /**
     * Only id 14 expects a MaskableFrameLayout; any other id expects a NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (caseId) {
            14 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    /**
     * The emitter is never used, so this method itself pushes nothing to the observer.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (caseId) {
            26 -> {
                val viewModel = target as FutureFavoriteMarketViewModel
                FutureWebSocketRepository.subscribe(viewModel.webSocketRepository)
            }
            else -> {
                val viewModel = target as FutureMarketViewModel
                FutureWebSocketRepository.subscribe(viewModel.webSocketRepository)
            }
        }
    }

    /**
     * Each branch casts the target's result to Boolean, so a non-Boolean result throws
     * ClassCastException. Any id other than 0, 8 or 28 expects a TradeResultHandler.
     */
    override fun test(o: Any): Boolean {
        return when (caseId) {
            0 -> (target as MappingFunction).invoke(o) as Boolean
            8 -> (target as EntityMapper).invoke(o) as Boolean
            28 -> (target as StopProfitLossTickerCallback).invoke(o) as Boolean
            else -> (target as TradeResultHandler).invoke(o) as Boolean
        }
    }

    /**
     * Receives the success value rather than the Task. A null o fails the non-null cast and throws
     * NullPointerException.
     */
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer)
    }

    /**
     * Receives the whole Task, so the called code sees failures as well as results.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (caseId) {
            18 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            // For ids 19 and 20 the target is a CountDownLatch or a Runnable, not an instance of
            // the class being called.
            19 -> Utils.a(target as CountDownLatch, task)
            20 -> CrashlyticsWorker.d(target as Runnable, task)
            else -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
        }
    }
}
