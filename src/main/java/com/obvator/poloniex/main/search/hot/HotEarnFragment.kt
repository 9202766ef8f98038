/*
 * Shows the top ten earn products from the global search stream as a ranked list, and opens the
 * earn page for a tapped currency. The fragment collects the stream while resumed and cuts each
 * emission to ten items. It diffs them against the adapter's current items and switches between
 * the list and a scroll view shown when the list is empty. The nested adapter binds rank, name and
 * rate for each row and reports taps back as a currency code. Its DiffCallback matches rows by
 * currency name.
 */
package com.obvator.poloniex.main.search.hot

import android.content.SharedPreferences
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemGlobalSearchHotEarnBinding
import com.obvator.poloniex.databinding.SearchHotListControllerBinding
import com.obvator.poloniex.main.search.saveRecentSymbol
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import javax.inject.Inject

class HotEarnFragment :
    BaseFragment<SearchHotListControllerBinding, HotEarnViewModel>(SearchHotListControllerBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var searchManager: GlobalSearchManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * A tap hands over the row's currency code. The code is saved to recent history before the
     * earn page opens filtered to it.
     */
    private val adapter = ListAdapter { code, _ ->
        saveRecentSymbol(sharedPreferences, code)
        // The returned stream is subscribed to with no handlers, so the navigation result and any
        // error are not handled here.
        navigationManager.handleInternalUri(Uri.parse("spotearn?search=$code")).subscribe()
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom inset is applied, so the last row can scroll clear of the navigation
        // bar; the status bar height is not used.
        binding.list.updatePadding(bottom = navigationBarHeight)
    }

    override fun setUpViews() {
        binding.apply {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
        }
    }


    override fun observeData() {
        // The coroutine is suspended whenever the fragment is not resumed. collectLatest cancels
        // an unfinished block when a newer list arrives.
        lifecycleScope.launchWhenResumed {
            searchManager.streamEarnList().asFlow().collectLatest { list ->
                val newList = list.take(HOT_ITEM_COUNT)
                // The diff must be computed against adapter.items before they are replaced. take
                // keeps at most HOT_ITEM_COUNT items, so an emission of 15 becomes its first 10
                // and an emission of 4 is kept whole.
                val diffResult = HotEarnFragment.ListAdapter.DiffCallback(adapter.items, newList)
                    .let { DiffUtil.calculateDiff(it) }
                // items is set before dispatch so that the notify calls rebind rows from the new
                // list.
                adapter.items = newList

                diffResult.dispatchUpdatesTo(adapter)

                if (newList.isEmpty()) {
                    binding.scrollView.isVisible = true
                    binding.list.isVisible = false
                } else {
                    binding.scrollView.isVisible = false
                    binding.list.isVisible = true
                }
            }

        }
    }

    companion object {
        /**
         * Number of ranked rows shown; longer lists are cut to this size.
         */
        const val HOT_ITEM_COUNT: Int = 10
    }

    /**
     * Holds a list that is replaced from outside and computes no diffs itself, so whoever sets
     * items must also notify it, as observeData does.
     */
    class ListAdapter(
        val onItemClicked: (String, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<SpotEarnProduct> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return ListHolder.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ListHolder) {
                // The click lambda captures the position at bind time. Moved rows are rebound, so
                // this position stays in step with the row's rank.
                holder.bind(items[position], position) { item ->
                    onItemClicked(item.currencyName, position)
                }

            }
        }

        class ListHolder(
            private val binding: ItemGlobalSearchHotEarnBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: SpotEarnProduct, position: Int, onItemClicked: (SpotEarnProduct) -> Unit) {
                binding.root.context.apply {

                    // Rank is one-based: position 0 shows 1.
                    binding.tvCount.text = (position + 1).toString()

                    // The first three ranks are highlighted.
                    val color = if (position <= 2) {
                        getThemeColor(attributeId = R.attr.design_orange, defaultColor = R.color.design_OR900)
                    } else {
                        getThemeColor(attributeId = R.attr.design_text600, defaultColor = R.color.design_GRY600)
                    }
                    binding.tvCount.setTextColor(color)
                    binding.tvName.text = item.currencyName
                    binding.tvRate.text = item.rateShow

                    ViewUtils.onClick(binding.root) {
                        onItemClicked(item)
                    }
                }
            }

            companion object {
                fun create(parent: ViewGroup): ListHolder {
                    return ListHolder(
                        ItemGlobalSearchHotEarnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
            }
        }

        class DiffCallback(
            private val oldList: List<SpotEarnProduct>,
            private val newList: List<SpotEarnProduct>,
        ) : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            /**
             * Rows match by currency name, so a currency going from rank 5 to rank 2 counts as a
             * move, not a removal plus an insertion.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].currencyName == newList[newItemPosition].currencyName
            }

            /**
             * Only rateShow and the position are compared, so a moved row is rebound with its new rank.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // For example, a currency moving from index 4 to index 1 with the same rate gives
                // false, so its row is rebound to show rank 2 in the highlight colour.
                return oldItemPosition == newItemPosition &&
                    oldList[oldItemPosition].rateShow == newList[newItemPosition].rateShow
            }
        }
    }
}
