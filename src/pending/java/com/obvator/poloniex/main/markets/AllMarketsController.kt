/*
 * Shows market groups as tabbed pager pages, with a search button, filter chips and a toolbar
 * menu, in either a normal markets mode or an alert-creation mode chosen by createAlert. User
 * actions leave as MarketEvent intents through three processors that intents() merges for
 * AllMarketsPresenter. Presenter states come back through three subscriptions made in i0: one
 * fills the pager, one rebuilds the filter chips and one drives the refresh spinner. onBindView
 * builds the toolbar, adapter and tab listener, i0 attaches the presenter and registers that
 * listener, and s0 undoes both. needsInitialSelection makes the stored page index and filter
 * selection apply only on the first adapter attach after construction or after each r0.
 */
package com.obvator.poloniex.main.markets

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.h_2
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.hide
import com.velrivex.design.extensions.setToolbarMode
import com.velrivex.design.extensions.show
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AllMarketsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.alerts.AlertsController
import com.obvator.poloniex.main.search.SearchController
import com.obvator.poloniex.widget.TransitionChangeHandler
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor

/**
 * The constructor arguments are also written into the args Bundle. market_index and current_market
 * are stored only when marketIndex is non-null, so a currentMarket given without an index is left
 * out.
 */
class AllMarketsController(private val createAlert: Boolean = false,
                      private val closeMode: Boolean = false,
                      private val currentMarket: String? = null,
                      private val marketIndex: Int? = null) : BaseController<AllMarketsBinding>(
        Bundle().apply {
            putBoolean("create_alert", createAlert)
            if(marketIndex != null) {
                putInt("market_index", marketIndex)
                putString("current_market", currentMarket)
            }
        }), MviView<MarketSnapshot> {

    // Emits a RefreshData intent on each pull-to-refresh of the empty-state layout; unlike the two
    // processors below, it is private.
    private val refreshDataProcessor = PublishProcessor.create<MarketEvent.RefreshData>()
    val marketTabChangedProcessor = PublishProcessor.create<MarketEvent.MarketTabChanged>()
    val filtersChangedProcessor = PublishProcessor.create<MarketEvent.FiltersChanged>()
    // As a BehaviorProcessor it replays the latest query to each new subscriber, so after a
    // re-attach the clear button is set again from the last text. It is not merged in intents().
    val searchProcessor = BehaviorProcessor.create<String>()

    lateinit var presenter: AllMarketsPresenter

    private lateinit var adapter: MarketsPagerAdapter
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    private var animator: Animator? = null
    // Stays true until the first group list has been placed in the pager; r0 sets it back to true.
    private var needsInitialSelection = true

    init {
        // Conductor keeps this controller's view when it is detached, so the pager can still hold
        // the adapter when the state subscriptions are made again.
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    override fun getTitle(): String? = "All Markets Controller (isCreateAlert = $createAlert)"

    override fun getToolbar(): Toolbar? = null

    override fun getShortcutName(): String? {
        // Only alert-creation mode has a shortcut name; normal mode returns null.
        return if(createAlert) "shortcut_alerts" else null
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View? {
        val layout = AllMarketsBinding.inflate(inflater, container, false)
        // Every later view access in this class goes through this binding field.
        binding = layout
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // In alert-creation mode the markets title is made INVISIBLE, which keeps its space in the
        // layout, and the toolbar carries the create-alert title. Otherwise the title text moves
        // to marketsTitle and the toolbar title is cleared.
        if(createAlert){
            binding.marketsTitle.visibility = View.INVISIBLE
            binding.toolbar.title = view.context.getString(R.string.create_alert)
        } else {
            binding.marketsTitle.text = view.context.getString(R.string.presale_button_markets)
            binding.marketsTitle.visibility = View.VISIBLE
            binding.toolbar.title = ""
        }

        binding.toolbar.apply {
            // Either flag switches the navigation icon to close mode. Its handler calls V().M()
            // while V().j() is above 1, and otherwise calls finish() on G().
            if (createAlert || closeMode){
                setToolbarMode(ToolbarMode.CLOSE, onNavigationClick = {
                    if(V().j() > 1) {
                        V().M()
                    } else {
                        G()?.finish()
                    }
                })
            }
            inflateMenu(R.menu.market)
            setOnMenuItemClickListener {
                when(it.itemId) {
                    R.id.alert -> {
                        // closeMode chooses which object receives the AlertsController
                        // transaction; both branches build it with the same handlers and the
                        // alert_tag tag.
                        if(closeMode) {
                            V()?.U(RouterTransaction.with(AlertsController())
                                    .h(e_2())
                                    .f(e_2())
                                    .tag("alert_tag"))
                        } else {
                            T()?.T()?.V()?.U(RouterTransaction.with(AlertsController())
                                    .h(e_2())
                                    .f(e_2())
                                    .tag("alert_tag"))
                        }
                    }
                    R.id.actionBarSearch ->
                        openSearch(true)
                }
                // Every menu click is reported as handled, including ids not matched above.
                true
            }
        }

        // The alert item is hidden in alert-creation mode, so its branch above runs only in normal
        // mode.
        binding.toolbar.menu.findItem(R.id.alert).isVisible = !createAlert

        setupListeners()

        // A new adapter is made on every bind. The state subscription compares the pager's adapter
        // with this instance to decide whether it must attach it.
        adapter = MarketsPagerAdapter(this, createAlert)
        binding.tabs.setupWithViewPager(binding.pager, true)

        binding.emptyRefreshLayout.setOnRefreshListener { refreshDataProcessor.onNext(MarketEvent.RefreshData) }

        // Built here but only registered in i0 and removed in s0, so onBindView has to run before
        // i0 for the listener to be added.
        tabListener = object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The page controller is found under the tag all_markets_item_<position>, and the
                // cast throws if another controller type holds that tag. Sorting refresh, resumed
                // updates and reload pair with clearSubscriptions in onTabUnselected.
                tab?.position?.let { position ->
                    val router = adapter.c(position)
                    router?.m("all_markets_item_$position")?.let {
                        (it as MarketController).run {
                            refreshSorting()
                            resumeUpdates()
                            reloadData()
                        }
                    }

                    marketTabChangedProcessor.onNext(MarketEvent.MarketTabChanged(position))

                    // The event names the page the pager reports as current and the selected tab,
                    // both through getTabName. Alert-creation mode sends ViewedBaseFromAlerts
                    // instead of ViewedBase.
                    val previous = getTabName(binding.pager.currentItem)
                    val newTab = getTabName(position)

                    if(createAlert) {
                        analytics.track(Event.PairEvent.ViewedBaseFromAlerts(previous, newTab))
                    } else {
                        analytics.track(Event.PairEvent.ViewedBase(previous, newTab))
                    }
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // The page that is left drops its subscriptions and only resumes them when it is
            // selected again.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.position?.let { position ->
                    adapter.c(position)?.m("all_markets_item_$position")?.let {
                        (it as MarketController).clearSubscriptions()
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding.searchButton.setOnClickListener { openSearch(false) }

        binding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Each edit sends the full current text, not just the change.
                searchProcessor.onNext(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Setting empty text fires the watcher above, which sends an empty query and so hides the
        // clear button.
        binding.clearSearch.setOnClickListener { binding.searchInput.setText("") }
    }

    private fun openSearch(focus: Boolean) {
        // Does nothing without a view. Otherwise it passes a SearchController transaction, with a
        // TransitionChangeHandler in both directions, to U on T()?.T()?.V().
        if(rootView == null) return

        T()?.T()?.V()?.U(h_2.a(
            SearchController(),
            TransitionChangeHandler(),
            TransitionChangeHandler()))
    }

    private fun addFilterChip(context: Context, text: String, selected: Boolean) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout's own params are dropped and LinearLayout
        // params with horizontal space_xsmall margins are set by hand.
        inflater.inflate(R.layout.item_filter, null)
                .let {
                    val chip: Chip = it as Chip
                    val chipParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    val margin = context.resources.getDimensionPixelSize(R.dimen.space_xsmall)
                    chipParams.setMargins(margin, 0, margin, 0)

                    chip.setChipStartPaddingResource(R.dimen.space_xsmall)
                    chip.setChipEndPaddingResource(R.dimen.space_xsmall)

                    chip.layoutParams = chipParams
                    chip.text = text
                    // The tag repeats the text, and it is what selectedFilterTags reads back.
                    chip.tag = text

                    if(selected) {
                        chip.isSelected = true
                    }

                    // A click toggles selection and sets a medium font when selected or a regular
                    // one otherwise. It then emits the whole selected set, not just this chip.
                    chip.setOnClickListener {
                        chip.isSelected = !chip.isSelected
                        if(chip.isSelected) {
                            val typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                            chip.typeface = Typeface.create(typeface, Typeface.NORMAL)
                        } else {
                            val typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                            chip.typeface = Typeface.create(typeface, Typeface.NORMAL)
                        }
                        filtersChangedProcessor.onNext(MarketEvent.FiltersChanged(selectedFilterTags()))
                    }
                    binding.marketFilterChips.addView(chip)
                }
    }

    // Collects the tags of selected chips in child order. With chips BTC, ETH and USDT where only
    // USDT is selected, it returns [USDT]. With no view it returns an empty list.
    private fun selectedFilterTags(): List<String> {
        val tags: MutableList<String> = mutableListOf()
        if(rootView == null) return tags

        for(i in 0 until binding.marketFilterChips.childCount) {
            val child = binding.marketFilterChips.getChildAt(i)
            if(child.isSelected) {
                tags.add(child.tag as String)
            }
        }
        return tags
    }

    // Maps a pager index to a lowercase group name. In normal mode index 0 is "favorites" and
    // index 2 reads marketGroups[1]. In alert-creation mode indexes map straight, so index 2 reads
    // marketGroups[2].
    private fun getTabName(index: Int) = if(createAlert) {
        adapter.marketGroups[index].name.toLowerCase()
    } else {
        if(index == 0) "favorites" else adapter.marketGroups[index - 1].name.toLowerCase()
    }

    override fun i0(view: View) {
        super.i0(view)
        // The presenter is attached before states() is subscribed to, and s0 detaches it again.
        presenter.attachView(this)

        binding.tabs.run {
            tabListener?.let { addOnTabSelectedListener(it) }
        }

        disposables.add(searchProcessor.distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (it.isEmpty()) {
                    binding.clearSearch.visibility = View.GONE
                } else {
                    binding.clearSearch.visibility = View.VISIBLE
                } })

        // States without marketGroups are skipped, and only a change in marketGroups passes
        // distinctUntilChanged. A state that changes only currentIndex or selectedFilters never
        // reaches this block.
        disposables.add(presenter.states()
                .filter { it.marketGroups != null }
                .map { Triple(it.marketGroups!!, it.currentIndex, it.selectedFilters) }
                .distinctUntilChanged { t-> t.first }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val marketGroups = it.first
                    val position = it.second
                    val gatePairs = it.third

                    binding.run {
                        // An empty group list replaces the pager with the pull-to-refresh empty
                        // layout.
                        if(marketGroups.isEmpty()) {
                            emptyRefreshLayout.visibility = View.VISIBLE
                            pager.visibility = View.GONE
                        } else {
                            emptyRefreshLayout.visibility = View.GONE

                            // The adapter is attached only once; later group lists reaching
                            // this block while it is attached are passed to it in the else branch.
                            if(pager.adapter != adapter) {
                                pager.adapter = adapter
                                adapter.updateMarketGroups(marketGroups)
                                // The offscreen limit follows the group count; with 5 groups, up
                                // to 5 pages are kept on each side of the current one.
                                pager.offscreenPageLimit = marketGroups.size

                                // Applied only on the first attach after construction or r0, so
                                // later group lists leave the pager on the page it is showing.
                                if(needsInitialSelection) {
                                    pager.currentItem = position
                                    adapter.updateSelectedFilters(gatePairs)
                                    needsInitialSelection = false
                                }

                                if(!createAlert){
                                    // In normal mode tab 0 is the favorites tab and gets a
                                    // bookmark icon; the else branch sets it again on each group
                                    // update.
                                    tabs.getTabAt(0)?.icon = ContextCompat.getDrawable(view.context,
                                            R.drawable.ic_bookmark_accent_24dp_vector)
                                }
                                pager.visibility = View.VISIBLE
                            } else {
                                adapter.updateMarketGroups(marketGroups)
                                pager.offscreenPageLimit = marketGroups.size
                                if(!createAlert){
                                    tabs.getTabAt(0)?.icon = ContextCompat.getDrawable(view.context,
                                            R.drawable.ic_bookmark_accent_24dp_vector)
                                }
                                pager.visibility = View.VISIBLE
                            }
                        }
                    }

                })

        // Chips are rebuilt only when the filter list changes. A change only to selectedFilters
        // does not pass distinctUntilChanged, so the chips keep the selection the user made.
        disposables.add(presenter.states()
                .map { Pair(it.filters, it.selectedFilters) }
                .distinctUntilChanged { t -> t.first }
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                        val filters = it.first
                        val selected = it.second

                        if(filters.isEmpty()) {
                            // Hide and show run only on a real visibility change, checked against
                            // VISIBLE and GONE respectively.
                            if(binding.marketFilterContainer.visibility == View.VISIBLE) hide(binding.marketFilterContainer)
                        } else {
                            // All chips are removed first, so their selection comes from
                            // selectedFilters rather than from the old chips.
                            binding.marketFilterChips.removeAllViews()
                            for (filter in filters) {
                                addFilterChip(view.context, filter, selected.contains(filter))
                            }
                            if(binding.marketFilterContainer.visibility == View.GONE) show(binding.marketFilterContainer)
                        }
                })

        // Drives the spinner of the same layout whose pull sends RefreshData.
        disposables.add(presenter.states()
                .map { it.isRefreshing }
                .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.emptyRefreshLayout.isRefreshing = it })
    }

    override fun r0(view: View) {
        animator?.removeAllListeners()

        // Lets the next adapter attach apply the stored index and filters again.
        needsInitialSelection = true

        super.r0(view)
    }

    // While the search container is visible it calls openSearch(false) and returns true without
    // calling super.Y().
    override fun Y(): Boolean {
        if(binding.searchContainer.visibility == View.VISIBLE) {
            openSearch(false)
            return true
        }
        return super.Y()
    }

    override fun s0(view: View) {
        super.s0(view)
        // Undoes the presenter attach and the listener registration done in i0.
        presenter.detachView()

        tabListener?.let {
            binding.tabs.removeOnTabSelectedListener(it)
        }
    }

    override fun intents(): Flowable<MviIntent> {
        // Refresh, tab and filter events make up the intent stream; search text is not included.
        return Flowable.merge(refreshDataProcessor, marketTabChangedProcessor,
                filtersChangedProcessor)
    }

    companion object
}
