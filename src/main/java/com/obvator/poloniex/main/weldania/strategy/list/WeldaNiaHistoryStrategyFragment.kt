package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaHistoryStrategyBinding
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.obvator.poloniex.main.weldania.strategy.adapter.StrategyListAdapter
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class WeldaNiaHistoryStrategyFragment : BaseFragment<FragmentWeldaNiaHistoryStrategyBinding, WeldaNiaRunningStrategyViewModel>(
    FragmentWeldaNiaHistoryStrategyBinding::inflate
) {

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Built lazily, once the fragment's view model can be reached by its row callbacks.
     */
    private val adapter: StrategyListAdapter by lazy {
        WeldaNiaDetailLambda(this, 4).invoke() as StrategyListAdapter
    }

    override fun setUpViews() {
        // With no item animator, frequent price and order updates redraw rows without change
        // animations.
        binding.list.itemAnimator = null
        viewModel.isRunningTab = false//历史tab
        // Assumes the parent is always a WeldaNiaFragment whose viewModel is a WeldaNiaViewModel;
        // any other host makes these casts throw. The symbol filter is set before
        // refreshStrategies so the first load already uses it.
        val gridViewModel = (parentFragment as WeldaNiaFragment).viewModel as WeldaNiaViewModel
        viewModel.filterCurrency = gridViewModel.symbolName
        viewModel.refreshStrategies()
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = adapter
        viewModel.observeSession()
    }


    override fun observeData() {
        val owner = viewLifecycleOwner

        val parentEffects = (parentFragment as WeldaNiaFragment).viewModel.effects
        owner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED and restarts on each return to that
            // state.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                parentEffects.collectLatest {
                    // Only RefreshStrategyListSymbol triggers a reload; other parent effects are
                    // ignored here.
                    when (it) {
                        is StrategyEffect.RefreshStrategyListSymbol -> {
                            viewModel.refreshStrategies()
                        }
                        else -> {}
                    }
                }
            }
        }

        val effects = viewModel.effects
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collectLatest { showToastEffect(it) }
            }
        }

        // mapNotNull keeps a null row list from clearing the list, and distinctUntilChanged
        // stops price-only state changes from resubmitting an equal list.
        val gridEntities = viewModel.state.mapNotNull { state: WeldaNiaRunningStrategyViewModel.UiState ->
            state.showData
        }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gridEntities.collectLatest { data ->
                    adapter.items = data
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Each selected symbol becomes the filter and reloads the list.
        val symbols = (parentFragment as WeldaNiaFragment).viewModel.state.mapNotNull { it.symbolInfo }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                symbols.collect {
                    viewModel.filterCurrency = it.symbol
                    viewModel.refreshStrategies()
                }
            }
        }

        // A strategy detail loaded by the copy action fills the parent's manual form.
        val details = viewModel.state.mapNotNull { it.gridDetail }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                details.collectLatest {
                    (parentFragment as WeldaNiaFragment).applyCopiedStrategy(it.grids, it.type, it.minPrice, it.maxPrice)
                }
            }
        }

        // The live price map (dct) and the parent's order lists that another build pushed into the
        // rows stand in no view model or adapter here; the rows show the prices of each poll.
    }

    private fun showToastEffect(effect: StrategyEffect) {
        when (effect) {
            is StrategyEffect.ToastError -> {
                PoloToast.show(
                    binding.root.context,
                    effect.message.ifEmpty { binding.root.context.getString(R.string.nowifi) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            else -> {
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancelJobs()
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // Only the bottom padding changes, so the last row clears the navigation bar and the other
        // sides are kept.
        binding.list.setPadding(
            binding.list.paddingLeft,
            binding.list.paddingTop,
            binding.list.paddingRight,
            navigationBarHeight
        )
    }


}
