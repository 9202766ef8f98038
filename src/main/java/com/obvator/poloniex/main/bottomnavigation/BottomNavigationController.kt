package com.obvator.poloniex.main.bottomnavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.bottomnav.TabsAdapterActions
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.mvi.BaseView
import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.BottomNavigationControllerBinding
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.nts.slide.MarketsSlide
import com.obvator.poloniex.main.slide.ISlide
import com.obvator.poloniex.main.slide.ISlideOwner
import com.obvator.poloniex.utils.NotificationUtils
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Hosts the bottom navigation bar and the page pager, and owns the markets slide panel. That panel
 * gets the first claim on back presses.
 */
class BottomNavigationController :
    BaseController<BottomNavigationControllerBinding>,
    BaseView<BottomNavigationViewModel>,
    ISlideOwner {

    constructor() : super()

    /**
     * The start screen is passed in the args under "start_key". BottomNavigationModule reads it
     * back under the same key and uses HOME if it is absent or not a screen, so both keys must
     * stay in step.
     */
    constructor(startKey: BottomNavigationScreen) : super(
        Bundle().apply {
            putSerializable("start_key", startKey)
        }
    )

    override val screenName: String
        get() = "Bottom Navigation Controller"

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var presenter: BottomNavigationPresenter

    override fun getToolbar(): Toolbar? = null
    override val slide: ISlide
        get() = marketsSlide
    val marketsSlide = MarketsSlide()

    /**
     * Only the bottom padding changes, to the height the slide reports. The other three paddings
     * are kept as they are.
     */
    override fun onSizeChanged(width: Int, height: Int) {
        binding.navigation.setPadding(
            binding.navigation.paddingLeft,
            binding.navigation.paddingTop,
            binding.navigation.paddingRight,
            height
        )
    }

    init {
        // RETAIN_DETACH keeps this view and its pager alive across detach, so pages are not
        // rebuilt when the controller comes back.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * An open slide takes the back press and closes. Back goes to default handling only when
     * closeIfOpen() returns false.
     */
    override fun handleBack(): Boolean {
        val closeIfOpen = marketsSlide.closeIfOpen()
        return if (closeIfOpen) {
            true
        } else {
            super.handleBack()
        }
    }

    override fun viewEvents(): Flowable<UiEvent> {
        return Flowable.empty()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return BottomNavigationControllerBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        marketsSlide.attach(
            this,
            slideContainer = binding.viewSlideContainer,
            slideContent = binding.viewSlideContent,
        )

        // Sessions are compared only by whether they are logged in, so switching between two
        // logged-in sessions does not reset the pager. A switch to logged-out moves the pager to
        // page 0.
        viewDisposables.add(
            sessionManager.observeSession()
                .distinctUntilChanged { session: Session -> session.isSignedIn }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateMenuWithSession)
        )

        // take(1) means only the starting screen selects a menu item here. Later screen changes
        // move the pager through the subscription in onViewAttached.
        viewDisposables.add(
            presenter.state
                .map { state -> state.activeScreen }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateMenuWithScreen)
        )

        // The menu is shown once a customer appears. Nothing here hides it again when the customer
        // becomes null.
        viewDisposables.add(
            presenter.state
                .map { state -> state.customer != null }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateMenuWithCustomerConfigured)
        )

        // Returning true marks the tapped item as selected. Unknown ids return false and leave the
        // selection unchanged.
        binding.navigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    onNavigationItemSelected(BottomNavigationScreen.Home)
                    true
                }

                R.id.navigation_markets -> {
                    onNavigationItemSelected(BottomNavigationScreen.Markets)
                    true
                }

                R.id.navigation_trade -> {
                    onNavigationItemSelected(BottomNavigationScreen.Trade)
                    true
                }

                R.id.navigation_wallet -> {
                    onNavigationItemSelected(BottomNavigationScreen.Wallet)
                    true
                }

                R.id.navigation_futures -> {
                    onNavigationItemSelected(BottomNavigationScreen.Futures)
                    true
                }

                else -> false
            }
        }

        // A null tint list lets each menu icon keep its own colours.
        binding.navigation.itemIconTintList = null
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this)

        view.context.getThemeColorOrNull(R.attr.design_contentBackground)?.let { color ->
            activity?.setSystemBarColors(
                statusBarColorResId = null,
                navigationBarColorResId = color
            )
        }

        // The pager follows activeScreen only when it changes. This subscription belongs to
        // attachDisposables, so it lives only while the view is attached.
        attachDisposables.add(
            presenter.state
                .distinctUntilChanged { state: BottomNavigationViewModel -> state.activeScreen }
                .filter { isAttached }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    binding.viewPager.currentItem = tabFor(state.activeScreen)
                }
        )

        activity?.let {
            NotificationUtils.requestNotificationPermissionIfNeeded(
                context = it,
                sharedPreferences = sharedPreferences,
            )
        }
        DataAnalysis.trackPage("appView_home", emptyMap())

    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // While detached, the presenter is fed a view stream that never emits.
        presenter.viewFlows.onNext(Flowable.never<UiEvent>())
    }

    private fun updateMenuWithSession(session: Session) {
        if (!session.isSignedIn) {
            binding.viewPager.currentItem = INITIAL_TAB_INDEX
        }
    }

    /**
     * performClick runs the selection listener, so a programmatic selection takes the same path as
     * a tap. It is skipped when the item is not in the menu or is already selected.
     */
    private fun updateMenuWithScreen(
        screen: BottomNavigationScreen,
    ) {
        val itemView = binding.navigation.findViewById<View>(
            screen.bottomNavItemId
        )
        if (itemView != null && !itemView.isSelected) {
            itemView.performClick()
        }
    }

    /**
     * With the menu the pager gets its pages (TabsAdapterActions), opened on the active screen.
     */
    private fun updateMenuWithCustomerConfigured(configured: Boolean) {
        if (configured) {
            binding.navigation.showMenu()
            TabsAdapterActions(this)(presenter.state.value!!.activeScreen)
        }
    }

    /**
     * Every screen switches the pager page and becomes the navigation manager's bottom screen, which
     * the lazily loaded pages wait for.
     */
    private fun onNavigationItemSelected(screen: BottomNavigationScreen) {
        binding.viewPager.currentItem = tabFor(screen)
        navigationManager.emitBottomScreen(screen)
    }

    // Pager page shown for a bottom navigation screen
    private fun tabFor(screen: BottomNavigationScreen): Int = when (screen) {
        // These indexes must match the positions in BottomNavigationPagerAdapter.configureRouter.
        // For example, Futures maps to page 3 (FutureTradeController).
        BottomNavigationScreen.Home -> INITIAL_TAB_INDEX
        BottomNavigationScreen.Markets -> BottomNavigationPagerAdapter.MARKETS
        BottomNavigationScreen.Trade -> BottomNavigationPagerAdapter.TRADE
        BottomNavigationScreen.Futures -> 3
        BottomNavigationScreen.Wallet -> BottomNavigationPagerAdapter.WALLET
        else -> BottomNavigationPagerAdapter.MARKETS
    }

    companion object {

        /**
         * Page 0 holds HomeController.
         */
        const val INITIAL_TAB_INDEX = 0

    }
}
