/*
 * Shows one currency in two tabs: basic info and token economy, each hosted as a child controller
 * in its own router. The currency name travels in the args bundle to the view model's
 * loadTokenEconomy. Unlock status and token-manager unlock events toggle a dismissible guide
 * banner. The view model's next unlock event redraws a red dot on the second tab. Selecting that
 * tab clears the red-dot preferences and stores the unlock timestamp shown for the current token.
 */
package com.obvator.poloniex.main.currencyInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerCurrencyInfoContainerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.currencyInfo.viewModel.CurrencyInfoContainerViewModel
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerController.PageItem
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class CurrencyInfoContainerController : BaseMvvmController<ControllerCurrencyInfoContainerBinding,
        CurrencyInfoContainerViewModel> {

    @Inject lateinit var marketDetailManager: MarketDetailManager

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    constructor() : super() {
        // RETAIN_DETACH keeps the view when the controller is detached, so pager and tab state
        // survive detach and reattach.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    constructor(
        currencyName: String
    ) : super(Bundle().apply { putString("currency_name", currencyName) }) {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var pagerAdapter: CurrencyInfoPagerAdapter

    // Analytics are only sent for tab selections after the initial one
    var hasTabBeenSelected = false

    @Inject
    lateinit var tokenManager: TokenManager

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override val title: String
        get() = "CurrencyInfoContainerController"

    override fun onResultDelivered(requestCode: Int, resultCode: Int) {
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerCurrencyInfoContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initObservers() {
    }

    override fun initViews() {
        // Buffering keeps unlock events that arrive faster than the main thread handles them. Only
        // the second value of each pair is used, as the banner flag.
        tokenManager.unlockEvents.onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setEconomyTipVisible(it.second)
            }
            .addTo(disposables)

        // Both this LiveData and the Rx stream call setEconomyTipVisible, so whichever delivers
        // last sets the banner.
        viewModel.unlockStatus.observe(this) {
            setEconomyTipVisible(it)
        }

        // The tab is only redrawn once both tabs exist; the red-dot flag defaults to false when
        // never stored.
        viewModel.nextUnlockEvent.observe(this) {
            if (binding.tabLayout.tabCount == 2) updateTokenTab(sharedPreferences.getBoolean("show_red_dot", false))
        }
        viewModel.loadTokenEconomy(args.getString("currency_name") ?: "")
    }

    override fun onViewCreated(view: View) {
        pagerAdapter = CurrencyInfoPagerAdapter()
        // Type 0 maps to the detail page and type 1 to the economy page in configureRouter and
        // getPageTitle.
        pagerAdapter.pageItems = arrayListOf(
            PageItem(0),
            PageItem(1)
        )

        binding.tvConfirm.setOnClickListener {
            // Once this is stored as false, setEconomyTipVisible keeps the banner hidden even when
            // later signals pass true.
            sharedPreferences.edit().putBoolean("show_economy_tip", false).apply()
            setEconomyTipVisible(false)
        }

        binding.viewPager.adapter = pagerAdapter
        // This builds the tabs from getPageTitle, so tab 1 carries the token economy title.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Restores the unselected tab's custom title view with the regular font and
                // default tab colours.
                if (tab?.customView == null) {
                    tab?.setCustomView(R.layout.token_custom_title)
                }
                // Uses a non-null assertion, so a null tab or a missing custom view throws here.
                val selectedTextView: TextView = tab?.customView!!.findViewById(R.id.tv_title)
                selectedTextView.text = tab.text
                selectedTextView.setTextColor(binding.tabLayout.tabTextColors)
                selectedTextView.typeface = ResourcesCompat.getFont(binding.root.context,
                    R.font.design_sourcesans3_regular
                )
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.token_custom_title)
                }
                val selectedTextView: TextView = tab.customView!!.findViewById(R.id.tv_title)
                selectedTextView.setTextColor(binding.tabLayout.tabTextColors)
                selectedTextView.typeface = ResourcesCompat.getFont(binding.root.context,
                    R.font.design_sourcesans3_regular
                )
                selectedTextView.text = tab.text

                // Position 1 is the token economy tab. Opening it hides its red dot and clears
                // both preference flags and the manager's red-dot flow.
                if (tab.position == 1) {
                    val redDot: View = tab.customView!!.findViewById(R.id.red_dot)
                    redDot.visibility = View.GONE
                    sharedPreferences.edit().putBoolean("show_red_dot", false).apply()
                    sharedPreferences.edit().putBoolean("first_token_economy_show", false).apply()
                    viewModel.tokenManager.showRedDotFlow.value = false
                    // The key is per token, for example "click-42", and holds the next unlock
                    // event's second value, or 0 when there is none.
                    sharedPreferences.edit().putLong(
                        "click-${viewModel.currentTokenId}",
                        viewModel.nextUnlockEvent.value?.second ?: 0L
                    ).apply()
                }
                // With two tabs, selecting position 1 reports "TokenUnlock" and position 0 reports
                // "Info".
                val unlockType =
                    if (binding.tabLayout.tabCount == 2 && tab.position != 0) "TokenUnlock" else "Info"
                // The first selection, raised when the tabs are set up, is skipped, so only later
                // tab changes are tracked.
                if (hasTabBeenSelected) {
                    DataAnalysis.trackEvent(
                        "appView_Kline",
                        mapOf("type" to "Coin_Info", "second_Tab" to unlockType)
                    )
                }
                hasTabBeenSelected = true
            }
        })
    }

    override val viewModel: CurrencyInfoContainerViewModel by viewModels { viewModelFactory }

    fun setEconomyTipVisible(isVisible: Boolean) {
        // Both conditions must hold. A true signal after the user has confirmed the tip still
        // gives GONE.
        if (isVisible && sharedPreferences.getBoolean("show_economy_tip", true)) {
            binding.llGuide.visibility = View.VISIBLE
        } else {
            binding.llGuide.visibility = View.GONE
        }
    }

    fun updateTokenTab(showRedDot: Boolean) {
        // Tab 1 is assumed to be the economy tab; with fewer tabs every call below is skipped
        // through the null-safe chain.
        val tokenTab = binding.tabLayout.getTabAt(1)
        if (tokenTab?.customView == null) {
            tokenTab?.setCustomView(R.layout.token_custom_title)
        }
        val redDot = tokenTab?.customView?.findViewById<View>(R.id.red_dot)
        val tokenTitle = tokenTab?.customView?.findViewById<TextView>(R.id.tv_title)
        tokenTitle?.text = tokenTab?.text
        tokenTitle?.setTextColor(binding.tabLayout.tabTextColors)
        redDot?.visibility = if (showRedDot) View.VISIBLE else View.GONE
        // Pushes the same flag into the shared flow, so other observers of the token manager see
        // the dot state.
        viewModel.tokenManager.showRedDotFlow.value = showRedDot
    }

    inner class CurrencyInfoPagerAdapter : RouterPagerAdapter(this@CurrencyInfoContainerController) {

        var pageItems = ArrayList<PageItem>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun configureRouter(router: Router, position: Int) {
            // The position indexes the filtered visible list, not pageItems.
            val pageItem = visiblePageItems[position]
            val controller: BaseMvvmController<*, *> = when (pageItem.type) {
                0 -> CurrencyInfoDetailController(viewModel.currentTokenId)
                1 -> TokenEconomyController(viewModel.currentTokenId)
                else -> CurrencyInfoDetailController(viewModel.currentTokenId)
            }
            // The type is used as the root tag, for example "1", which getItemPosition matches to
            // find the router's page.
            router.setRoot(RouterTransaction.with(controller).tag("${pageItem.type}"))
        }

        /**
         * Recomputed by filtering on every access, so changes to showPage take effect at the next
         * count or lookup.
         */
        val visiblePageItems: List<PageItem> get() = pageItems.filter { it.showPage }

        override fun getCount(): Int = visiblePageItems.size

        /**
         * The id comes from the page type rather than the position, so a page keeps its id when
         * others are hidden.
         */
        override fun getItemId(position: Int): Long = visiblePageItems[position].type.toLong()

        // Routers are matched to pages by the tag given to their root transaction
        override fun getItemPosition(item: Any): Int {
            // Example: a router rooted with tag "1" while only the type 1 page is visible maps to
            // index 0. A router with no backstack or no matching tag gets POSITION_NONE, so the
            // pager removes it.
            return when (item) {
                is Router -> {
                    if (item.backstackSize > 0) {
                        val tag = item.backstack[0].tag()
                        val itemIndex = visiblePageItems.indexOfFirst { "${it.type}" == tag }
                        if (itemIndex >= 0) itemIndex else PagerAdapter.POSITION_NONE
                    } else {
                        PagerAdapter.POSITION_NONE
                    }
                }
                else -> super.getItemPosition(item)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val pageItem = visiblePageItems[position]
            // Types other than 0 and 1 get no title.
            return when (pageItem.type) {
                0 -> context.getString(R.string.token_basic_info)
                1 -> context.getString(R.string.token_economy)
                else -> null
            }
        }
    }
}
