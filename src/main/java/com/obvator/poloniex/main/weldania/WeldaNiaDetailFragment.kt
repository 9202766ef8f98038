/*
 * Shows one grid strategy, picked by the "id" argument: a header with currency icon, symbol,
 * investment amount and state text, and a tab bar over a pager of child fragments. setUpViews
 * wires a pull-to-refresh whose listener asks the view model for that id. observeData collects the
 * view model's effects and state while the view is at least STARTED. Each new detail rebuilds the
 * page list, a new PagerAdapter and a new TabLayoutMediator, detaching the previous mediator
 * first; onDestroyView detaches the last one. Tab titles and adapter fragments both index the same
 * pages list, which keeps them aligned.
 */
package com.obvator.poloniex.main.weldania

import androidx.core.content.res.ResourcesCompat
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getColorFromAttr
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.TypefaceSpan
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaDetailBinding
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailCompletedFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailDetailsFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailWorkingFragment
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.obvator.poloniex.utils.DateUtils
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class WeldaNiaDetailFragment :
    BaseFragment<FragmentWeldaNiaDetailBinding, WeldaNiaDetailVM>(FragmentWeldaNiaDetailBinding::inflate) {

    companion object {
        /**
         * The id is stored under "id"; the refresh listener in setUpViews reads the same key, so
         * the two must match.
         */
        fun create(id: String) =
            WeldaNiaDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
    }

    override fun getStatusBarColor(): Int? {
        return getColorFromAttr(requireContext(), R.attr.design_navigationGradientStart)
    }

    /**
     * Grows the toolbar by the status bar height and pads its top by the same amount, so its
     * content sits below the status bar. For example, a 168px action bar plus a 72px status bar
     * gives a 240px toolbar with 72px top padding.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.toolbar.run {
            layoutParams.apply {
                val typedValue = TypedValue()
                // With resolveRefs true, typedValue.data holds a complex dimension that
                // complexToDimensionPixelSize turns into pixels for the current display.
                binding.root.context.theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    typedValue,
                    true
                )
                val actionBarHeight =
                    TypedValue.complexToDimensionPixelSize(
                        typedValue.data,
                        binding.root.context.resources.displayMetrics
                    )
                height = actionBarHeight + statusBarHeight
            }
            setPadding(0, statusBarHeight, 0, 0)
        }
    }

    /**
     * Each collector runs while the view is STARTED, stops below that, and restarts on return, so
     * views are not touched while stopped.
     */
    override fun observeData() {
        val effects = viewModel.effects
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collect { handleEffect(it) }
            }
        }

        // Skips states with no icon, and only reloads the image when the URL actually changes.
        val iconUrls = viewModel.state.mapNotNull { it.icon }
            .distinctUntilChanged()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                iconUrls.collect {
                    Glide.with(binding.root.context).load(it)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(binding.ivCurrencyIcon)
                }
            }
        }

        val details = viewModel.state.mapNotNull { it.weldaNiaDetail }
            .distinctUntilChanged()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                details.collect {
                    // A fresh detail ends the refresh spinner started in setUpViews.
                    binding.refreshLayout.finishRefresh()
                    binding.tvSymbol.text = it.symbol.replace("_", "/")
                    val baseAmount =
                        FormatUtils.formatDecimal(it.baseInvestmentAmount.toDouble())
                    val quoteAmount = FormatUtils.formatDecimal(it.quoteInvestmentAmount.toDouble())
                    // A zero side is left out; if both sides are zero, the first branch wins and
                    // shows only the quote amount. Example: base 0, quote 100 gives "100
                    // <quoteCurrency>".
                    binding.tvInvestment.text = when {
                        it.baseInvestmentAmount.toDouble() == 0.0 -> "$quoteAmount ${it.quoteCurrency}"
                        it.quoteInvestmentAmount.toDouble() == 0.0 -> "$baseAmount ${it.baseCurrency}"
                        else -> "$quoteAmount ${it.quoteCurrency} + $baseAmount ${it.baseCurrency}"
                    }

                    val text = describeState(it)
                    val spannable = SpannableString(text)
                    // The !! throws if the font resource cannot be loaded.
                    val sourceSans3 = ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold)!!
                    // The semibold span covers only the state text; the created-time suffix
                    // appended below keeps the default typeface.
                    spannable.setSpan(
                        TypefaceSpan(sourceSans3),
                        0,
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Formats in the device's default locale and time zone.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val spannableStringBuilder = SpannableStringBuilder()
                        .append(spannable)
                    // Only state 2, whose text is a running duration, gets the creation time
                    // suffix.
                    if (it.state == 2) {
                        spannableStringBuilder.append("(" + requireContext().getString(R.string.time_created, sdf.format(it.createTime)) + ")")
                    }

                    binding.tvState.text = spannableStringBuilder

                    // WORKING is inserted at index 0 for states 0–2. State 1 gives [WORKING,
                    // COMPLETED, GRID_DETAILS]; state 3 gives [COMPLETED, GRID_DETAILS].
                    val pages = mutableListOf<PageType>()
                    pages.add(PageType.COMPLETED)
                    pages.add(PageType.GRID_DETAILS)
                    if (arrayOf(0, 1, 2).contains(it.state)) {
                        pages.add(0, PageType.WORKING)
                    }
                    // Detaching the old mediator stops it from still driving the tab layout once a
                    // new one is attached.
                    if (tabMediator?.isAttached == true) {
                        tabMediator?.detach()
                    }
                    // A fresh adapter per detail replaces every page, using the child fragment
                    // manager and the view lifecycle so pages live no longer than the view.
                    val adapter = PagerAdapter(it.id, childFragmentManager, viewLifecycleOwner.lifecycle)
                    tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        when (pages[position]) {
                            PageType.WORKING -> {
                                tab.text = binding.root.context.getString(R.string.working)
                            }
                            PageType.COMPLETED -> {
                                tab.text = binding.root.context.getString(R.string.completed)
                            }
                            else -> {
                                tab.text = binding.root.context.getString(R.string.margin_details_title)
                            }
                        }
                    }
                    // The pages and adapter must be set before attach(): TabLayoutMediator.attach
                    // needs the pager to have an adapter and reads its item count to build the
                    // tabs.
                    adapter.setData(pages)
                    binding.viewPager.adapter = adapter
                    tabMediator?.attach()
                    // A limit of 2 keeps every page of a three-page list alive once created.
                    binding.viewPager.offscreenPageLimit = 2
                }
            }
        }
    }

    /**
     * Shared between observeData, which replaces it per detail, and onDestroyView, which detaches
     * it.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = { goBack() })
        binding.toolbar.setNavigationIcon(R.drawable.svg_back_arrow)
        // If the "id" argument is absent, a pull requests nothing.
        binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                this@WeldaNiaDetailFragment.arguments?.getString("id")?.let { id ->
                    viewModel.getDetail(id)
                }
            }
        })
        // Shows the refresh indicator on entry. It is cleared when a detail arrives or a
        // StopRefresh effect is handled.
        binding.refreshLayout.startRefresh()
    }

    /**
     * Maps the numeric state to display text. State 2 joins splitDuration's three values with day,
     * hour and minute labels, e.g. "2<day> 5<hour> 30<minute>". A null split or an unlisted state
     * gives an empty string.
     */
    private fun describeState(it: WeldaNiaDetail): String {
        val parts = when (it.state) {
            0 -> requireContext().getString(R.string.spot_grid_state_pending)
            1 -> requireContext().getString(R.string.spot_grid_state_initializing)
            2 -> DateUtils.splitDuration(it.duration)?.let { parts ->
                "${parts.first}${binding.root.context.getString(
                    R.string.time_day
                )} ${parts.second}${binding.root.context.getString(
                    R.string.time_hour
                )} ${parts.third}${binding.root.context.getString(
                    R.string.time_minute
                )}"
            } ?: ""
            3 -> requireContext().getString(R.string.spot_grid_state_terminated)
            6 -> requireContext().getString(R.string.spot_grid_state_expired)
            else -> ""
        }
        return parts
    }

    /**
     * An empty error message falls back to the nowifi string. Effects other than ToastError and
     * StopRefresh are ignored.
     */
    private fun handleEffect(effect: StrategyEffect) {
        when (effect) {
            is StrategyEffect.ToastError -> {
                PoloToast.show(
                    binding.root.context,
                    effect.message.ifEmpty {
                        binding.root.context.getString(R.string.nowifi)
                    },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            is StrategyEffect.StopRefresh -> {
                binding.refreshLayout.finishRefresh()
            }
            else -> {}
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Builds each page from its PageType and the grid id. It holds no pages until setData is
     * called.
     */
    inner class PagerAdapter(private val gridId: String, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        private var pages: List<PageType> = emptyList()

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment =
            when (pages[position]) {
                PageType.WORKING -> WeldaNiaDetailWorkingFragment.create(gridId)
                PageType.COMPLETED -> WeldaNiaDetailCompletedFragment.create(gridId)
                else -> WeldaNiaDetailDetailsFragment.create(gridId)
            }

        /**
         * Replaces the whole list and notifies a full change, so the pager rebuilds every
         * position.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setData(value: List<PageType>) {
            pages = value
            notifyDataSetChanged()
        }
    }

    /**
     * Tab order comes from the list built in observeData, not from the order of this enum.
     */
    enum class PageType { WORKING, COMPLETED, GRID_DETAILS }
}
