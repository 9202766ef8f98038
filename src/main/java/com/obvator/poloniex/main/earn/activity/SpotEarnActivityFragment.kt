/*
 * Shows a paged, filterable list that comes from an injected view model, whose concrete class is
 * chosen at runtime. setUpViews turns user input into view model calls: scrolling to the end,
 * pull-to-refresh, the currency search, the two filter sheets and the rule dialog. observeData
 * turns the view model's state flow back into labels, list contents and the end of the refresh
 * animation. Both sides read the same state by casting it to IUiState. The filter sheets are
 * lateinit and created in setUpViews, so observeData relies on setUpViews having run first.
 */
package com.obvator.poloniex.main.earn.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setBold
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.spotearn.databinding.FragmentSpotEarnActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.reflect.KClass

class SpotEarnActivityFragment : BaseFragment<FragmentSpotEarnActivityBinding, ISpotEarnActivityViewModel<*, *>>(
        FragmentSpotEarnActivityBinding::inflate) {

    companion object {
        const val ARG_ACTIVITY_TYPE = "ARG_TYPE"

        /**
         * The type string is stored in the arguments bundle under ARG_ACTIVITY_TYPE, which
         * setUpViews reads back to decide whether the interest-only controls are shown.
         */
        fun newInstance(activityType: String): SpotEarnActivityFragment {
            return SpotEarnActivityFragment().also {
                it.arguments = Bundle().apply {
                    putString(ARG_ACTIVITY_TYPE, activityType)
                }
            }
        }

        const val ALL_TYPE_POS = 0
        const val FLEXIBLE_POS = 1
        const val FIXED_POS = 2

        const val TYPE_INTEREST = "INTEREST"
        const val TYPE_REDEEM = "REDEEM"
        const val TYPE_SUBSCRIBE = "SUBSCRIBE"
    }

    /**
     * lateinit: it must be injected before viewModel is first read, otherwise that access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelKClass: KClass<out ISpotEarnActivityViewModel<*, *>>

    /**
     * The localized "All" label is mapped to null, so picking it clears the currency filter; for
     * example, a name equal to getString(R.string.all) leads to selectCurrency(null).
     */
    private val searchLauncher = ActivitySearchActivity.getLauncher(this) {
        viewModel.selectCurrency(it.name.takeUnless { cur -> cur == getString(R.string.all) })
    }

    /**
     * 理财类型切换 此处仅限定活期/定期 , 代币限制对应搜索切换
     */
    lateinit var productTypeFilterDialog: ListViewBottomSheet

    /**
     * 利息类型切换
     */
    lateinit var interestTypeFilterDialog: ListViewBottomSheet

    internal val listAdapter = EarnActivityListAdapter()


    /**
     * Lazy, so the provider is only asked after injection has filled viewModelKClass. The casts
     * are unchecked because the injected class is only known as a subtype of the interface, while
     * ViewModelProvider.get takes a Class of ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: ISpotEarnActivityViewModel<*, *> by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)
            .get(viewModelKClass.java as Class<ViewModel>) as ISpotEarnActivityViewModel<*, *>
    }

    /**
     * Sets the currency filter from outside the search flow; null clears it, matching the mapping
     * in searchLauncher.
     */
    fun selectCurrency(currencyName: String?) {
        viewModel.selectCurrency(currencyName)
    }

    override fun setUpViews() {
        binding.h.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.addItemDecoration(DividerItemDecoration(it.context, RecyclerView.VERTICAL).apply {
                setDrawable(ColorDrawable(getThemeColor(
                    R.attr.design_modalDividerColor, it.context,
                    R.color.design_gray200)))
            })
            it.adapter = listAdapter

            // Load the next page once the last item becomes visible
            it.setOnScrollChangeListener { _, _, _, _, _ ->
                val layoutManager = it.layoutManager as LinearLayoutManager
                // Fires on any scroll change while the last adapter item is visible. With an empty
                // list both sides are -1 (no visible position, and itemCount - 1), so it fires
                // then as well.
                if (layoutManager.findLastVisibleItemPosition() == listAdapter.itemCount - 1) {
                    viewModel.loadMore()
                }
            }
        }

        binding.i.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Skips the request while a load is running. The header animation is then ended by
                // the isLoading collector in observeData once loading turns false.
                if (!(viewModel.state.value as ISpotEarnActivityViewModel.IUiState<*>).isLoading) {
                    binding.h.scrollToPosition(0)
                    viewModel.refresh()
                }
            }
        })

        // A null or empty currency code is sent to the search screen as the "All" label, the
        // inverse of the mapping in searchLauncher.
        binding.b.setOnClickListener {
            var selectedCurrencyCode =
                (viewModel.state.value as ISpotEarnActivityViewModel.IUiState<*>).selectedCurrencyCode.orEmpty()
            if (selectedCurrencyCode.isEmpty()) {
                selectedCurrencyCode = getString(R.string.all)
            }
            searchLauncher.launch(ActivitySearchActivity.newInstance(
                requireContext(), selectedCurrencyCode,
                type = 2, showAll = true))
        }
        // Both sheets are created here, and their click streams are collected in observeData.
        productTypeFilterDialog = EarnTypeBottomSheet(this, requireContext())
        binding.g.setOnClickListener {
            productTypeFilterDialog.show()
        }

        interestTypeFilterDialog = InterestRecordBottomSheet(this, requireContext())

        ViewUtils.onClick(binding.f) {
            interestTypeFilterDialog.show()
        }

        // Without the argument, e and f keep the visibility set by the layout; with it, both are
        // shown only for TYPE_INTEREST.
        arguments?.getString(ARG_ACTIVITY_TYPE)?.let {
            binding.e.visibility = if (it == TYPE_INTEREST) View.VISIBLE else View.GONE
            binding.f.visibility = if (it == TYPE_INTEREST) View.VISIBLE else View.GONE
        }

        ViewUtils.onClick(binding.e) {
            showInterestRuleDlg()
        }
    }

    private fun showInterestRuleDlg() {
        DataAnalysis.trackSimpleEvent("app_earnRecord_interestRecord_interestRule_click")
        // Two bold headings, each followed by its rule text, with a blank line between the
        // sections: flexible first, then staking.
        val content = SpannableStringBuilder()
            .append(SpannableString("${getString(R.string.flexible)}:\n").also { it.setBold() })
            .append(getString(R.string.interest_rule_flexible))
            .append(SpannableString("\n\n${getString(R.string.staking)}:\n").also { it.setBold() })
            .append(getString(R.string.interest_rule_staking))

        SimpleTextDialog(requireContext(), getString(R.string.interest_rule), content, false).showDialog()
    }

    /**
     * Only the navigation bar height is used, as bottom padding on binding.h; the status bar
     * height is ignored here.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.h.updatePadding(bottom = navigationBarHeight)
    }

    /**
     * Each collector runs in its own coroutine. distinctUntilChanged means a label or the list is
     * only updated when that field changes, and collectLatest cancels unfinished work for a value
     * once a newer one arrives.
     */
    override fun observeData() {
        lifecycleScope.launch {
            // Sheet clicks arrive as a reactive stream of positions and are bridged to a flow with
            // asFlow.
            productTypeFilterDialog.getItemClickProcessor().asFlow().collectLatest { position ->
                onProductTypeFilterSelected(position)
            }
        }

        lifecycleScope.launch {
            interestTypeFilterDialog.getItemClickProcessor().asFlow().collectLatest { position ->
                onInterestTypeFilterSelected(position)
            }
        }

        lifecycleScope.launch {
            // The filter buttons show the selected product and interest types.
            viewModel.state
                .map { (it as ISpotEarnActivityViewModel.IUiState<*>).productType }
                .distinctUntilChanged()
                .collectLatest { type ->
                    updateProductTypeLabel(type)
                }
        }

        lifecycleScope.launch {
            // A null display list becomes empty, and null entries are dropped before
            // onDisplayListChanged sees the list.
            viewModel.state
                .map { (it as ISpotEarnActivityViewModel.IUiState<*>).displayList.orEmpty() }
                .distinctUntilChanged()
                .collectLatest { entries ->
                    onDisplayListChanged(entries.filterNotNull())
                }
        }

        // The initial load is launched after the state collectors above.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                viewModel.refresh()
            }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { (it as ISpotEarnActivityViewModel.IUiState<*>).isLoading }
                .distinctUntilChanged()
                .collectLatest { loading ->
                    if (!loading) {
                        // Runs on each change to not loading, including the first state if it
                        // already starts as not loading.
                        binding.i.finishRefresh()
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { (it as ISpotEarnActivityViewModel.IUiState<*>).interestType }
                .distinctUntilChanged()
                .collectLatest { type ->
                    updateInterestTypeLabel(type)
                }
        }

        // Each error from the view model is shown through a newly created ErrorToastPresenter.
        lifecycleScope.launch {
            viewModel.toastError.collectLatest { error ->
                ErrorToastPresenter(this@SpotEarnActivityFragment)(error)
            }
        }
    }

}
