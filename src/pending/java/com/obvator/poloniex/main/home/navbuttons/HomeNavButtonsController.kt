/*
 * Shows a row of home-screen navigation buttons and turns each click into a link opened through
 * the navigation manager. The presenter's state stream is used only to show or hide the trollbox
 * button, and it is subscribed when the view is attached. i0 starts the presenter and subscribes
 * every button, and s0 calls finish, so each start is matched by a later finish. Click pipelines
 * go into disposeOnStop; the state subscription goes into subscriptions.
 */
package com.obvator.poloniex.main.home.navbuttons

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Router
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.databinding.HomeNavButtonsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.signin.SignInBottomSheet
import com.obvator.poloniex.openLink
import h.a.a.a_4
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

class HomeNavButtonsController : BaseController<HomeNavButtonsBinding>, MviView<HomeNavButtonsViewState> {
    /**
     * Only this constructor sets router. An instance made with the no-arg constructor throws
     * UninitializedPropertyAccessException if router is read.
     */
    constructor(navRouter: Router) : this() {
        router = navRouter
    }

    constructor()

    /**
     * Both fields are lateinit and must be assigned from outside before i0 or onViewAttached runs.
     * Otherwise the first access throws.
     */
    lateinit var presenter: HomeNavButtonsPresenter
    lateinit var navigationManager: NavigationManager
    private lateinit var signInBottomSheet: SignInBottomSheet
    private lateinit var router: Router

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = HomeNavButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val screenName: String
        get() = "HomeNavButtons Controller"

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        val context = view.context
        // The sheet is rebuilt on every attach with the new view's context, so it never holds a
        // context from an earlier view.
        signInBottomSheet = SignInBottomSheet(context, T()?.T()?.router)

        // show the trollbox button only once the state says whether it is enabled
        subscriptions += presenter.data
            .filter { it.showTrollbox != null }
            .map { it.showTrollbox as Boolean }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showTrollbox -> updateVisibility(showTrollbox) }

        // The root is shown at once, whether or not a state has arrived yet. updateVisibility
        // later shows it again along with the trollbox button.
        binding.root.visibility = View.VISIBLE
    }

    /**
     * The view emits no intents, so the presenter gets nothing from it through this stream.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.empty()
    }

    override fun i0(view: View) {
        super.i0(view)

        // attach to the presenter, then wire up the button clicks
        presenter.start(this)

        // LATEST buffers only the newest tap while downstream is busy. switchMap drops the earlier
        // tap's inner stream when a new tap arrives, so rapid taps navigate only for the last one.
        disposeOnStop += binding.navDeposit.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { openDepositLink(it) }
            .subscribe(::navigateTo)
        disposeOnStop += binding.navNft.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { openNftLink(it) }
            .subscribe(::navigateTo)
        disposeOnStop += binding.navActivity.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { openActivityLink(it) }
            .subscribe(::navigateTo)
        disposeOnStop += binding.navNft.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { openNftLinkOnClick(it) }
            .subscribe(::navigateTo)
        disposeOnStop += binding.navTransfer.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { openTransferLink(it) }
            .subscribe(::navigateTo)
        disposeOnStop += binding.navTrollbox.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { openTrollboxLink(it) }
            .subscribe(::navigateTo)
    }

    /**
     * super runs first, then the presenter that was started in i0 is finished.
     */
    override fun s0(view: View) {
        super.s0(view)
        presenter.finish()
    }

    /**
     * The Unit argument is the click value from switchMap and is ignored. Each helper only picks
     * which Uri to open.
     */
    private fun openDepositLink(it: Unit) = openLink(navigationManager, DEPOSIT_LINK)
    private fun openNftLink(it: Unit) = openLink(navigationManager, NFT_LINK)
    private fun openActivityLink(it: Unit) = openLink(navigationManager, ACTIVITY_LINK)
    private fun openNftLinkOnClick(it: Unit) = openLink(navigationManager, NFT_LINK)
    private fun openTransferLink(it: Unit) = openLink(navigationManager, TRANSFER_LINK)
    private fun openTrollboxLink(it: Unit) = openLink(navigationManager, TROLLBOX_LINK)

    private fun navigateTo(screen: RouterScreen) {
        a_4.a("navigate to: $screen")
    }

    /**
     * Only the trollbox button depends on state. The root is forced visible on every emission.
     */
    private fun updateVisibility(showTrollbox: Boolean) {
        binding.navTrollbox.isVisible = showTrollbox
        binding.root.isVisible = true
    }

    companion object {
        /**
         * lazy delays parsing until the first click reads the value. The bare names and the
         * absolute https address are parsed the same way.
         */
        private val DEPOSIT_LINK by lazy { Uri.parse("Deposit") }
        private val ACTIVITY_LINK by lazy { Uri.parse("Activity") }
        private val TRANSFER_LINK by lazy { Uri.parse("Transfers") }
        private val TROLLBOX_LINK by lazy { Uri.parse("Trollbox") }
        private val NFT_LINK by lazy { Uri.parse("https://apenft.io/") }
    }
}
