/*
 * Shows a searchable, pull-to-refresh list of KuMexInfo entries taken from the view model's state,
 * and shows error toasts from its effects. observeData collects state while the view is started,
 * copies each new list into allItems, and hands it to the adapter. setUpViews wires the search box
 * to filter and rank allItems by symbol, and the clear icon to restore the full list. Every list
 * change goes through submitList, which diffs against the adapter's current items and shows or
 * hides the empty-result placeholder.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFutureCalculatorSlideBinding
import com.obvator.poloniex.main.activity.search.SearchMatchComparator
import com.obvator.poloniex.main.futures.trade.FutureTradeEffect
import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorSlideAdapter
import com.obvator.poloniex.main.futures.trade.calculator.viewmodel.FutureCalculatorSlideViewModel
import com.belbetor.common.BaseFragment
import app.consumers.MultiActionFunction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FutureCalculatorSlideFragment :
  BaseFragment<FragmentFutureCalculatorSlideBinding, FutureCalculatorSlideViewModel>(
    FragmentFutureCalculatorSlideBinding::inflate) {

    companion object {
        const val defaultIndex = 0

    }

  var factory: MultiActionFunction? = null
  /**
   * Unfiltered copy of the latest state list; search and clear read from it, so it is refilled on
   * every state emission before submitList runs.
   */
  private val allItems = mutableListOf<KuMexInfo>()


  private val adapter by lazy {
    FutureCalculatorSlideAdapter(
      MultiActionFunction(this, 24),
    )
  }

  /**
   * Top inset pads the whole layout and bottom inset pads only the list; the other existing
   * paddings are kept.
   */
  override fun handStatusBarHeightAndNavigationBarHeight(topHeight: Int, bottomHeight: Int) {
    binding.layoutMain.setPadding(
      binding.layoutMain.paddingLeft,
      topHeight,
      binding.layoutMain.paddingRight,
      binding.layoutMain.paddingBottom,
    )
    binding.recyclerView.setPadding(
      binding.recyclerView.paddingLeft,
      binding.recyclerView.paddingTop,
      binding.recyclerView.paddingRight,
      bottomHeight,
    )
  }

  private fun submitList(value: List<KuMexInfo>) {
    // The diff must be computed against the old adapter.items before they are replaced, or it
    // would compare the new list with itself.
    val diffResult =
      DiffUtil.calculateDiff(FutureCalculatorSlideAdapter.DiffCallback(adapter.items, value))
    // Copying keeps later clear/addAll calls on allItems from changing the list the adapter holds.
    adapter.items = value.toList()
    diffResult.dispatchUpdatesTo(adapter)
    // An empty list shows the no-result image and text, for example when no symbol matches the
    // search.
    if (value.isNotEmpty()) {
      binding.recyclerView.scrollToPosition(0)
      binding.errorContainer.root.isVisible = false
    } else {
      binding.errorContainer.root.isVisible = true
      binding.errorContainer.bgImage.setImageResource(R.drawable.svg_no_result_find)
      binding.errorContainer.hintText.text =
        binding.root.context.getString(R.string.no_result_found)
    }
  }

  override fun observeData() {
    val effects = viewModel.effects
    val effectsOwner = viewLifecycleOwner
    effectsOwner.lifecycleScope.launch {
      effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        effects.collectLatest {
          when (it) {
            is FutureTradeEffect.ToastEffect -> {
              // An empty effect message falls back to the network error string.
              PoloToast.show(requireContext(),
                it.message.ifEmpty { requireContext().getString(R.string.network_error) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
              )
            }
            else -> Unit
          }
        }
      }
    }

    // States without a list are skipped, and an equal list is not submitted again on unrelated
    // state changes.
    val kuMexInfos = viewModel.state
      .mapNotNull { it.kuMexInfos }
      .distinctUntilChanged()
    val stateOwner = viewLifecycleOwner
    stateOwner.lifecycleScope.launch {
      stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        kuMexInfos.collectLatest {
          // Ends the pull indicator when any list arrives, and shows the full list whatever the
          // search text is.
          binding.refreshLayout.finishRefresh()
          allItems.clear()
          allItems.addAll(it)
          submitList(it)
        }
      }
    }
  }

  override fun setUpViews() {
    binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
    binding.recyclerView.adapter = adapter

    binding.ivClearIcon.setOnClickListener {
      // Setting empty text also fires the search listener, which restores the regular font and
      // hides this icon.
      binding.etSearch.setText("")
      submitList(allItems)
    }

    binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
      override fun onHeaderRefresh() {
        // The reloaded list comes back through the state collector in observeData.
        viewModel.getFutureSymbolList()
      }
    })

    // Empty text shows all items. Other text keeps the symbols that contain it, case-sensitively,
    // so "BTC" matches "BTCUSDT" but not "btcusdt", and sorts them with SearchMatchComparator.
    binding.etSearch.addTextChangedListener(afterTextChanged = {
      val regularTypeface =
        ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
      val boldTypeface =
        ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
      val datas = if (it.isNullOrEmpty()) {
        binding.etSearch.typeface = regularTypeface
        binding.ivClearIcon.isVisible = false
        allItems
      } else {
        binding.etSearch.typeface = boldTypeface
        binding.ivClearIcon.isVisible = true
        val search: String = it.toString()
        // keep the items whose symbol matches the search text, best matches first
        val filter = allItems.filter {
          it.symbol.contains(search)
        }
        val comparator = SearchMatchComparator(search, 3)
        filter.sortedWith { a, b -> comparator.invoke(a, b) as Int }.toMutableList()
      }
      submitList(datas)
    })
  }
}
