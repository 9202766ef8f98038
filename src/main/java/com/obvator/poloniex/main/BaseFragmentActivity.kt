/*
 * Base for view-binding activities that close themselves when the bottom navigation switches to
 * the Trade or Wallet tab while they are resumed. The subscription lives in disposables, which
 * onPause clears and onResume fills again, so it exists only while the activity is in front. Both
 * callbacks are final, so subclasses cannot break that pairing.
 */
package com.obvator.poloniex.main

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

abstract class BaseFragmentActivity<VB : ViewBinding, VM : BaseViewModel<*>>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : com.belbetor.common.BaseActivity<VB, VM>(inflate) {

    /**
     * Dispose on onPause().
     */
    protected val disposables by lazy {
        CompositeDisposable()
    }

    open val themeResId: Int? = null

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sessionManager: SessionManager

    final override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    final override fun onResume() {
        super.onResume()

        // Cleared in onPause, so only pops arriving while resumed count (the tab shown last is
        // replayed on subscribe and skipped); pops before the first session emission are dropped
        // by withLatestFrom.
        disposables.add(navigationManager.bottomScreens
            .skip(1)
            .filter { screen ->
                screen is BottomNavigationScreen.Trade || screen is BottomNavigationScreen.Wallet
            }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .withLatestFrom(sessionManager.observeSession()) { _, session -> session }
            .subscribe {
                // This runs on the main thread, because withLatestFrom emits on the thread of its
                // primary source, which observeOn moved there. Any orientation lock a subclass
                // requested is cleared before finishing.
                releaseScreenOrientation()
                finish()
            })
    }

    private fun releaseScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
